// Stand-in for the host's JBUI.
package com.bulenkov.iconloader.util;

public class JBUI {
}
