// Stand-in for the host's FRReuseConstants.
package com.lorbenex.app.reuse.fr;

public class FRReuseConstants {
}
