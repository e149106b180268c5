// Stand-in for the host's web session.
package com.fr.stable.web;

public interface SessionProvider {

    String getRelativePath();
}
