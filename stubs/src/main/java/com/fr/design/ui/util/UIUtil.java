// Stand-in for the host's UIUtil.
package com.fr.design.ui.util;

public class UIUtil {
}
