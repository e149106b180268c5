// Stand-in for the host's GUICoreUtils.
package com.fr.design.utils.gui;

public class GUICoreUtils {
}
