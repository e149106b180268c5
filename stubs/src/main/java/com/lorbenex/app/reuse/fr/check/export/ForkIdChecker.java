// Stand-in for the reuse engine's export check of fork ids.
package com.lorbenex.app.reuse.fr.check.export;

public class ForkIdChecker {

    public static final ForkIdChecker INSTANCE = new ForkIdChecker();
}
