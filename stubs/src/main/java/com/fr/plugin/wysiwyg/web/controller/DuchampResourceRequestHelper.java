// Stand-in for the dashboard plug-in's resource request helper; no image renderer: svgToPng gives a blank PNG, toWebpFormatFileBytes passes the bytes through.
package com.fr.plugin.wysiwyg.web.controller;

import com.fr.web.utils.WebUtils;
import org.apache.commons.io.IOUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A null stream gives 404; svgToPng ignores its input and returns a 1x1 transparent PNG.
 */
public class DuchampResourceRequestHelper {
    public static void dealRes(String resource, HttpServletRequest req, HttpServletResponse res, InputStream in) throws IOException {
        if (in == null) {
            res.sendError(HttpServletResponse.SC_NOT_FOUND, resource);
            return;
        }
        WebUtils.setResourceContentType(resource, res);
        IOUtils.copy(in, res.getOutputStream());
    }

    public static byte[] svgToPng(InputStream svg) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), "png", png);
        return png.toByteArray();
    }

    public static byte[] toWebpFormatFileBytes(InputStream image) throws IOException {
        return IOUtils.toByteArray(image);
    }
}
