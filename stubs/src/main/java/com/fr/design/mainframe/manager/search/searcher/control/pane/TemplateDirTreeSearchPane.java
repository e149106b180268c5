// Stand-in for the host's TemplateDirTreeSearchPane.
package com.fr.design.mainframe.manager.search.searcher.control.pane;

public class TemplateDirTreeSearchPane {
}
