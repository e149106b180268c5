// Stand-in for the dashboard plug-in's web session: its id and the template it shows.
package com.fr.plugin.wysiwyg.web;

import com.fr.plugin.wysiwyg.DesignerUtils;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.fr.plugin.wysiwyg.report.JDuchamp;

/**
 * find succeeds only when the designer's current template has the given id, else returns null.
 */
public class DuchampSessionIDInfo {
    private final String sessionID;
    private final DuchampTemplate form;

    public DuchampSessionIDInfo(String sessionID, DuchampTemplate form) {
        this.sessionID = sessionID;
        this.form = form;
    }

    public static DuchampSessionIDInfo find(String sessionID) {
        JDuchamp current = DesignerUtils.getCurrentJDuchamp();
        if (current != null && current.getTarget().getTemplateID().equals(sessionID)) {
            return new DuchampSessionIDInfo(sessionID, current.getTarget());
        }
        return null;
    }

    public String getSessionID() {
        return sessionID;
    }

    public DuchampTemplate getForm() {
        return form;
    }
}
