// Stand-in for the dashboard plug-in's resource request helper.
package com.fr.plugin.wysiwyg.web.controller;

import com.fr.web.utils.WebUtils;
import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DuchampResourceRequestHelper {
    public static void dealRes(String resource, HttpServletRequest req, HttpServletResponse res, InputStream in) throws IOException {
        if (in == null) {
            res.sendError(HttpServletResponse.SC_NOT_FOUND, resource);
            return;
        }
        WebUtils.setResourceContentType(resource, res);
        IOUtils.copy(in, res.getOutputStream());
    }

    public static byte[] svgToPng(InputStream svg) {
        throw new UnsupportedOperationException();
    }

    public static byte[] toWebpFormatFileBytes(InputStream image) {
        throw new UnsupportedOperationException();
    }
}
