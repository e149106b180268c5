// Stand-in for the host's JTemplateActionListener.
package com.fr.design.mainframe;

public class JTemplateActionListener {
}
