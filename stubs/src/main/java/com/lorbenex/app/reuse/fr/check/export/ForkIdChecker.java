// Stand-in for the host's ForkIdChecker.
package com.lorbenex.app.reuse.fr.check.export;

public class ForkIdChecker {
}
