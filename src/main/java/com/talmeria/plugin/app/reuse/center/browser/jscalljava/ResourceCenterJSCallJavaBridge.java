/*
 * Exposes the resource center operations to the embedded browser page, and every method marked
 * JsAccessible can be called from JavaScript. Most of them forward to the JSCallJavaBridgeService
 * singleton, which does the work and the threading. The rest delegate to other helpers, log page
 * errors, record focus points, or build a small JSON object here.
 */
package com.talmeria.plugin.app.reuse.center.browser.jscalljava;

import com.lorbenex.resource.center.bridge.shop.ShopUtils;
import com.fr.json.JSONObject;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.wysiwyg.DesignerUtils;
import com.fr.plugin.wysiwyg.preview.jxbrowser.reusecenter.ReuseCenterJavaCallJSBridgeV7;
import com.talmeria.plugin.app.reuse.center.duplicate.JSCallJavaBridgeHelper;
import com.talmeria.plugin.app.reuse.center.duplicate.ReuseAppJSCallJavaBridgeHelper;
import com.talmeria.plugin.app.reuse.center.duplicate.ReuseCenterJSCallJavaBridgeProvider;
import com.teamdev.jxbrowser.js.JsAccessible;
import com.teamdev.jxbrowser.js.JsFunction;
import com.teamdev.jxbrowser.js.JsObject;

import java.util.Map;

public class ResourceCenterJSCallJavaBridge implements ReuseCenterJSCallJavaBridgeProvider {

    @Override
    @JsAccessible
    public void registerReuseIpc(JsObject editor) {
        ReuseCenterJavaCallJSBridgeV7.getInstance().registerReuseIpc(editor);
    }

    @JsAccessible
    @Override
    public String getUserName() {
        // Can open the login dialog when no user name is available, as the service method does.
        return JSCallJavaBridgeService.getInstance().getUserName();
    }

    @Override
    @JsAccessible
    public String onlyGetLoginUserName() {
        return JSCallJavaBridgeService.getInstance().onlyGetLoginUserName();
    }

    @Override
    @JsAccessible
    public void showAppContent(String data, JsFunction resolve, JsFunction reject) {
        ReuseAppJSCallJavaBridgeHelper.showAppContent(data, resolve, reject);
    }

    @Override
    @JsAccessible
    public void downloadReuseFromShop(String data, JsFunction resolve, JsFunction reject) {
        JSCallJavaBridgeService.getInstance().downloadReuseFromShop(data, resolve, reject);
    }

    @Override
    @JsAccessible
    public void getSthFromShop(String url, String params, JsFunction resolve, JsFunction reject) {
        JSCallJavaBridgeService.getInstance().getSthFromShop(url, params, resolve, reject);
    }

    @Override
    @JsAccessible
    public String getReuseEnvInfo() {
        return JSCallJavaBridgeService.getInstance().getReuseEnvInfo();
    }

    @Override
    @JsAccessible
    public void error(String message) {
        // Writes a message sent by the page to the designer's error log.
        FineLoggerFactory.getLogger().error(message);
    }

    @JsAccessible
    @Override
    public String getLocale() {
        return JSCallJavaBridgeService.getInstance().getLocale();
    }

    @JsAccessible
    @Override
    public void recordFocusPoint(String focusPointId, JsObject o) {
        // Converts the JavaScript object to a Map before saving the focus point, passing null as
        // the third argument.
        DesignerUtils.saveFocusPoint(focusPointId, jsObject2Map(o), null);
    }

    @JsAccessible
    @Override
    public void submitMarketMetric(String metricBeanJson) {
        // Returns at once; the service posts the metric on its own thread.
        JSCallJavaBridgeService.getInstance().submitMarketMetric(metricBeanJson);
    }

    @JsAccessible
    @Override
    public String getReuseUsedEnvInfo() {
        // Builds a JSON string with the stored login name and the shop user id, without opening
        // the login dialog as getUserName can.
        JSONObject jo = new JSONObject();
        jo.put("username", onlyGetLoginUserName());
        jo.put("uid", ShopUtils.getUserId());
        return jo.toString();
    }

    /**
     * Overridable hook for the JS object to Map conversion that recordFocusPoint uses.
     */
    protected Map jsObject2Map(JsObject jsObject) {
        return JSCallJavaBridgeHelper.jsObject2Map(jsObject);
    }
}
