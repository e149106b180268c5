// Stand-in for the dashboard plug-in's request handler bound to a web session.
package com.fr.plugin.wysiwyg.web.controller;

import com.fr.plugin.wysiwyg.web.DuchampSessionIDInfo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractDuchampHttpHandler {
    protected abstract void handle(HttpServletRequest req, HttpServletResponse res, DuchampSessionIDInfo sessionIDInfo) throws Exception;

    public void handle(HttpServletRequest req, HttpServletResponse res) throws Exception {
        throw new UnsupportedOperationException();
    }
}
