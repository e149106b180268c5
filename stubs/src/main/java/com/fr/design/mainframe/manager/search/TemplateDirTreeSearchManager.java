// Stand-in for the host's search state of the template directory tree.
package com.fr.design.mainframe.manager.search;

import com.fr.design.file.TemplateDirTreePane;

public class TemplateDirTreeSearchManager {

    private static final TemplateDirTreeSearchManager INSTANCE = new TemplateDirTreeSearchManager();

    private String keyword = "";

    public static TemplateDirTreeSearchManager getInstance() {
        return INSTANCE;
    }

    public String getKeyword() {
        return keyword;
    }

    public void search(String keyword) {
        this.keyword = keyword == null ? "" : keyword.trim();
        TemplateDirTreePane.getInstance().refresh();
    }

    public void outOfSearchMode() {
        if (!keyword.isEmpty()) {
            search("");
        }
    }
}
