// Stand-in for the host's AuthorityOperator.
package com.fr.workspace.server.authority;

public class AuthorityOperator {
}
