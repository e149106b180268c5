// Stand-in for the host's JxUIPane.
package com.fr.design.jxbrowser;

public class JxUIPane {
}
