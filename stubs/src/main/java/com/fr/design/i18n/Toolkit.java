// Stand-in for the host's Toolkit.
package com.fr.design.i18n;

public class Toolkit {
}
