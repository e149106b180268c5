// Stand-in for the host's IconUtils.
package com.fr.base.svg;

public class IconUtils {
}
