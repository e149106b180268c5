// Stand-in for the host's GeneralContext.
package com.fr.general;

public class GeneralContext {
}
