// Stand-in for the host's JTemplate.
package com.fr.design.mainframe;

public class JTemplate {
}
