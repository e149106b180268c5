// Stand-in for the host's LoginStatusChecker.
package com.fr.decision.webservice.annotation;

public @interface LoginStatusChecker {
}
