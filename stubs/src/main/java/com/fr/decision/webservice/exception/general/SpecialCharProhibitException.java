// Stand-in for the host's special character exception.
package com.fr.decision.webservice.exception.general;

public class SpecialCharProhibitException extends RuntimeException {
}
