// Stand-in for the host's login token sources.
package com.fr.decision.webservice.v10.login;

public enum TokenResource {
    COOKIE
}
