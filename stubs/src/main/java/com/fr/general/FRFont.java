// Stand-in for the host's FRFont.
package com.fr.general;

public class FRFont {
}
