// Stand-in for the host's ProductConstants.
package com.fr.stable;

public class ProductConstants {
}
