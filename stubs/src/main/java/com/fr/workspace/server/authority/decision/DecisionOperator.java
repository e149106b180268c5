// Stand-in for the host's workspace service of server users.
package com.fr.workspace.server.authority.decision;

public interface DecisionOperator {

    String getUserIdByName(String userName);
}
