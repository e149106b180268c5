/*
 * Serves the packaged app page and its data under /app/packaging. viewApp and preview both render
 * the classpath template index.html through writeOutTemplate with a servlet URL and a resources
 * URL, and preview additionally sets source to server. getAppData and getServerAppData both
 * resolve the current user and print the app data from ApplicationServiceBridge as a JSON
 * Response. Each pair differs only in its route and its annotations: the first of each pair
 * carries TemplateAuth for FVS, the server one a cookie-based LoginStatusChecker.
 */
package com.talmeria.plugin.app.reuse.center.controller;

import com.fr.base.TemplateUtils;
import com.fr.decision.webservice.Response;
import com.fr.decision.webservice.annotation.LoginStatusChecker;
import com.fr.decision.webservice.annotation.TemplateAuth;
import com.fr.decision.webservice.bean.template.TemplateProductType;
import com.fr.decision.webservice.v10.login.TokenResource;
import com.fr.decision.webservice.v10.user.UserService;
import com.fr.general.GeneralUtils;
import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.web.controller.exception.DuchampExceptionHandler;
import com.fr.state.SateVariableManager;
import com.fr.third.springframework.stereotype.Controller;
import com.fr.third.springframework.web.bind.annotation.PathVariable;
import com.fr.third.springframework.web.bind.annotation.RequestMapping;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.third.springframework.web.bind.annotation.RequestParam;
import com.fr.third.springframework.web.bind.annotation.ResponseBody;
import com.fr.web.utils.WebUtils;
import com.talmeria.plugin.app.encapsulation.service.ApplicationServiceBridge;
import com.talmeria.plugin.app.reuse.utils.ReuseUserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@Controller("ApplicationController")
@RequestMapping(path = "/app/packaging")
public class ApplicationController {

    @RequestMapping(method = RequestMethod.GET)
    @TemplateAuth(product = TemplateProductType.FVS)
    public void viewApp(HttpServletRequest req, HttpServletResponse res) throws Exception {
        // Template variables; resourceUrl points at the same classpath folder that holds
        // index.html. Example: with fineServletURL "/webroot/decision", resourceUrl becomes
        // "/webroot/decision/resources?path=com/fr/app/reuse/web".
        Map<String, Object> map4App = new HashMap<String, Object>();
        String servletUrl = GeneralUtils.objectToString(SateVariableManager.get("fineServletURL"));
        map4App.put("servletURL", servletUrl);
        map4App.put("resourceUrl", servletUrl + "/resources?path=" + "com/fr/app/reuse/web");
        writeOutTemplate("com/fr/app/reuse/web/index.html", res, map4App);
    }

    @RequestMapping(value = "/{appId}", method = RequestMethod.GET)
    @ResponseBody
    @TemplateAuth(product = TemplateProductType.FVS)
    public void getAppData(@PathVariable("appId") String appId,
                           @RequestParam(value = "isEdit", defaultValue = "false") boolean isEdit,
                           HttpServletRequest req, HttpServletResponse res) {
        DuchampExceptionHandler.handleRequestDealException(req, res, () -> {
            // Starts from the user id of the designer login name, then replaces it with the id
            // read from the request cookie. If the cookie lookup throws, the designer user id is
            // kept; if it returns normally, its value is used.
            String userId = UserService.getInstance().getCurrentUserId(ReuseUserUtils.getDesignerLoginUserName());
            try {
                userId = UserService.getInstance().getCurrentUserIdFromCookie(req);
            } catch (Exception e) {
                // ignore
            }

            // isEdit defaults to false when the query parameter is absent; the bridge result is
            // wrapped in Response.ok and printed as JSON.
            Response response = Response.ok(ApplicationServiceBridge.getInstance().getAppData(isEdit, appId, userId));
            WebUtils.printAsJSON(res, JSONObject.mapFrom(response));
        });
    }

    @RequestMapping(value = "/preview", method = RequestMethod.GET)
    @LoginStatusChecker(tokenResource = TokenResource.COOKIE)
    public void preview(HttpServletRequest req, HttpServletResponse res) throws Exception {
        Map<String, Object> map4App = new HashMap<String, Object>();
        String servletUrl = GeneralUtils.objectToString(SateVariableManager.get("fineServletURL"));
        map4App.put("servletURL", servletUrl);
        map4App.put("resourceUrl", servletUrl + "/resources?path=" + "com/fr/app/reuse/web");
        // This is the only template variable preview adds over viewApp.
        map4App.put("source", "server");
        writeOutTemplate("com/fr/app/reuse/web/index.html", res, map4App);
    }

    @RequestMapping(value = "/server/{appId}", method = RequestMethod.GET)
    @ResponseBody
    @LoginStatusChecker(tokenResource = TokenResource.COOKIE)
    public void getServerAppData(@PathVariable("appId") String appId,
                                 @RequestParam(value = "isEdit", defaultValue = "false") boolean isEdit,
                                 HttpServletRequest req, HttpServletResponse res) {
        // Same user resolution and output as getAppData; only the route and the login check
        // differ.
        DuchampExceptionHandler.handleRequestDealException(req, res, () -> {
            String userId = UserService.getInstance().getCurrentUserId(ReuseUserUtils.getDesignerLoginUserName());
            try {
                userId = UserService.getInstance().getCurrentUserIdFromCookie(req);
            } catch (Exception e) {
                // ignore
            }

            Response response = Response.ok(ApplicationServiceBridge.getInstance().getAppData(isEdit, appId, userId));
            WebUtils.printAsJSON(res, JSONObject.mapFrom(response));
        });
    }

    private void writeOutTemplate(String resource, HttpServletResponse response, Map map) throws Exception {
        // The writer is created and the content type is derived from the resource name before the
        // template stream is opened.
        PrintWriter writer = WebUtils.createPrintWriter(response);
        WebUtils.setResourceContentType(resource, response);
        // Loaded through this class's class loader, so the path is relative to the classpath root
        // with no leading slash; try-with-resources closes the stream even when processing throws.
        try (InputStream inp = this.getClass().getClassLoader().getResourceAsStream(resource)) {
            if (inp == null) {
                throw new IOException("Not found template: " + resource);
            }
            // Processes the template as UTF-8 with the given map and writes the result to the
            // response writer.
            TemplateUtils.dealWithTemplate(inp, "UTF-8", writer, map);
        }
        // Reached only when the template was found and processed without throwing.
        writer.flush();
        writer.close();
    }
}
