// Stand-in for the host's TemplateDirTree.
package com.fr.design.gui.itree.filetree;

public class TemplateDirTree {
}
