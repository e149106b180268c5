// Stand-in for the host's workspace service of design authorities.
package com.fr.workspace.server.authority;

import com.fr.report.DesignAuthority;

public interface AuthorityOperator {

    DesignAuthority[] getAuthorities(String userId);
}
