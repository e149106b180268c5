// Stand-in for the host's TokenResource.
package com.fr.decision.webservice.v10.login;

public class TokenResource {
}
