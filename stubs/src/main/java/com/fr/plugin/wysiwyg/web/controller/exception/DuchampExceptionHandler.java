// Stand-in for the dashboard plug-in's DuchampExceptionHandler: a failed request answers 500 with the error as JSON.
package com.fr.plugin.wysiwyg.web.controller.exception;

import com.fr.json.JSONObject;
import com.fr.log.FineLoggerFactory;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Logs any exception from the callback and sends its class name as errorCode.
 */
public class DuchampExceptionHandler {
    public static void handleRequestDealException(HttpServletRequest req, HttpServletResponse res, RequestDeal deal) {
        try {
            deal.deal();
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e, e.getMessage());
            res.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            WebUtils.printAsJSON(res, new JSONObject().put("errorCode", e.getClass().getName()).put("errorMsg", e.getMessage()));
        }
    }

    public interface RequestDeal {
        void deal() throws Exception;
    }
}
