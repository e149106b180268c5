// Stand-in for the host's FRReuseUtils.
package com.lorbenex.app.reuse.fr.utils;

public class FRReuseUtils {
}
