// Stand-in for the dashboard plug-in's web session: its id and the template it shows.
package com.fr.plugin.wysiwyg.web;

import com.fr.plugin.wysiwyg.DuchampTemplate;

public class DuchampSessionIDInfo {
    private final String sessionID;
    private final DuchampTemplate form;

    public DuchampSessionIDInfo(String sessionID, DuchampTemplate form) {
        this.sessionID = sessionID;
        this.form = form;
    }

    public String getSessionID() {
        return sessionID;
    }

    public DuchampTemplate getForm() {
        return form;
    }
}
