// Stand-in for the host's DecisionOperator.
package com.fr.workspace.server.authority.decision;

public class DecisionOperator {
}
