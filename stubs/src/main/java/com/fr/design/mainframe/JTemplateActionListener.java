// Stand-in for the host's listener of template open, save and close.
package com.fr.design.mainframe;

public interface JTemplateActionListener {
}
