/*
 * Serves reusable-resource data over HTTP. getImageCover takes the resource id from the request's
 * "id" parameter, opens that resource's fixed cover entry and hands the stream to the
 * controller-side dealRes, which writes the response. getFileFromReq parses a multipart POST body
 * and returns the parse result together with the same request stream, wrapped with a boundary byte
 * sequence.
 */
package com.talmeria.plugin.app.reuse.center.duplicate;

import com.fr.base.core.IgnoreBytesInputStream;
import com.fr.base.core.ParseResult;
import com.fr.base.core.PostParseUtils;
import com.fr.plugin.wysiwyg.reuse.ReuseResourceInfoManager;
import com.fr.stable.ArrayUtils;
import com.fr.stable.StringUtils;
import com.fr.stable.collections.combination.Pair;
import com.fr.web.utils.WebUtils;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DuchampResourceRequestHelper {

    /**
     * Entry path read inside every resource by getImageCover, whatever the id.
     */
    private static final String resource = "resource/cover.png";

    private static final byte[] NEW_LINE_BYTES = new byte[]{13, 10};

    private static final byte[] BOUNDARY_END = new byte[]{45, 45};

    private static final Set<String> IMAGE_SUFFIXES = new HashSet<>(Arrays.asList("jpg", "jpeg", "png", "apng", "webp", "hdr", "gif"));

    public static void getImageCover(HttpServletRequest req, HttpServletResponse res) throws Exception {
        String reuseResourceID = getId(req);
        // A missing or empty id returns without writing anything to the response.
        if (StringUtils.isEmpty(reuseResourceID)) {
            return;
        }
        // try-with-resources closes the stream after dealRes returns or throws; a null stream is
        // allowed and is simply not closed.
        try (InputStream inputStream = ReuseResourceInfoManager.readInnerResource(reuseResourceID, resource)) {
            com.fr.plugin.wysiwyg.web.controller.DuchampResourceRequestHelper.dealRes(resource, req, res, inputStream);
        }
    }

    public static Pair<ParseResult,InputStream> getFileFromReq(HttpServletRequest req) throws Exception{
        InputStream inputStream = req.getInputStream();
        // The parser reads from the same stream object that is wrapped below, so the returned
        // stream continues from wherever parsing stopped.
        ParseResult parseResult = PostParseUtils.parse(inputStream, req.getCharacterEncoding());
        // The marker is NEW_LINE_BYTES, then the boundary text from the parse result, then
        // BOUNDARY_END, joined in that order and passed to the wrapping stream.
        byte[] boundaryBytes = ArrayUtils.addAll(NEW_LINE_BYTES,ArrayUtils.addAll(parseResult.getBoundary().getBytes(), BOUNDARY_END));
        IgnoreBytesInputStream stream = new IgnoreBytesInputStream(inputStream, boundaryBytes);

        return new Pair<>(parseResult, stream);
    }

    static String getId(HttpServletRequest req) {
        return WebUtils.getHTTPRequestParameter(req, "id");
    }
}
