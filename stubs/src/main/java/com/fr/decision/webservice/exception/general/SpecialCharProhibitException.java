// Stand-in for the host's SpecialCharProhibitException.
package com.fr.decision.webservice.exception.general;

public class SpecialCharProhibitException {
}
