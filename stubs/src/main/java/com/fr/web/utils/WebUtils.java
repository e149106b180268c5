// Stand-in for the host's web response helpers.
package com.fr.web.utils;

import com.fr.json.JSONObject;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebUtils {

    public static String getHTTPRequestParameter(HttpServletRequest req, String name) {
        return req.getParameter(name);
    }

    public static PrintWriter createPrintWriter(HttpServletResponse res) throws IOException {
        res.setCharacterEncoding("UTF-8");
        return res.getWriter();
    }

    public static void setResourceContentType(String resource, HttpServletResponse res) {
        String type = URLConnection.guessContentTypeFromName(resource);
        if (resource.endsWith(".js")) {
            type = "text/javascript";
        } else if (resource.endsWith(".css")) {
            type = "text/css";
        }
        res.setContentType((type == null ? "application/octet-stream" : type) + (type != null && type.startsWith("text/") ? ";charset=UTF-8" : ""));
    }

    public static void printAsString(HttpServletResponse res, String text) {
        write(res, "text/plain;charset=UTF-8", text);
    }

    public static void printAsJSON(HttpServletResponse res, JSONObject json) {
        write(res, "application/json;charset=UTF-8", json.toString());
    }

    private static void write(HttpServletResponse res, String type, String text) {
        res.setContentType(type);
        try {
            PrintWriter w = createPrintWriter(res);
            w.write(text);
            w.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
