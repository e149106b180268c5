// Stand-in for the host's FRContext.
package com.fr.base;

public class FRContext {
}
