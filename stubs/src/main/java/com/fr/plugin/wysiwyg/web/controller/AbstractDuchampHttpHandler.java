// Stand-in for the dashboard plug-in's request handler bound to a web session.
package com.fr.plugin.wysiwyg.web.controller;

import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.web.DuchampSessionIDInfo;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A session id that matches nothing gets a 400 JSON reply and the subclass handler never runs.
 */
public abstract class AbstractDuchampHttpHandler {
    protected abstract void handle(HttpServletRequest req, HttpServletResponse res, DuchampSessionIDInfo sessionIDInfo) throws Exception;

    public void handle(HttpServletRequest req, HttpServletResponse res) throws Exception {
        String sessionID = req.getParameter("sessionID");
        DuchampSessionIDInfo sessionIDInfo = DuchampSessionIDInfo.find(sessionID);
        if (sessionIDInfo == null) {
            res.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            WebUtils.printAsJSON(res, new JSONObject().put("errorMsg", "no dashboard session " + sessionID));
            return;
        }
        handle(req, res, sessionIDInfo);
    }
}
