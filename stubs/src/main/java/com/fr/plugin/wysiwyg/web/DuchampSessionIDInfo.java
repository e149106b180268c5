// Stand-in for the dashboard plug-in's web session: its id and the template it shows.
package com.fr.plugin.wysiwyg.web;

import com.fr.design.file.HistoryTemplateListCache;
import com.fr.design.mainframe.JTemplate;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.fr.plugin.wysiwyg.report.JDuchamp;

public class DuchampSessionIDInfo {
    private final String sessionID;
    private final DuchampTemplate form;

    public DuchampSessionIDInfo(String sessionID, DuchampTemplate form) {
        this.sessionID = sessionID;
        this.form = form;
    }

    public static DuchampSessionIDInfo find(String sessionID) {
        JTemplate<?, ?> current = HistoryTemplateListCache.getInstance().getCurrentEditingTemplate();
        if (current instanceof JDuchamp && ((JDuchamp) current).getTarget().getTemplateID().equals(sessionID)) {
            return new DuchampSessionIDInfo(sessionID, ((JDuchamp) current).getTarget());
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
