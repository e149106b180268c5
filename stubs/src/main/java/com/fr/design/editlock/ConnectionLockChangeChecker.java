// Stand-in for the host's ConnectionLockChangeChecker.
package com.fr.design.editlock;

public class ConnectionLockChangeChecker {
}
