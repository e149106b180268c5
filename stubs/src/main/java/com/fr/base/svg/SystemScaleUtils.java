// Stand-in for the host's SystemScaleUtils.
package com.fr.base.svg;

public class SystemScaleUtils {
}
