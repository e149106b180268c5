/*
 * Base JS-to-Java bridge for template pages shown in an embedded JxBrowser. Most calls from the
 * page are forwarded to the JSCallJavaBridgeService singleton, which handles user info, shop
 * download and apply, and shop requests that answer through JS resolve and reject callbacks. Calls
 * that touch Swing UI, such as opening a template or the reuse-center dialog, are deferred to the
 * Swing event thread. It also overrides the parent's JS value conversions: callbacks are invoked
 * with no this-binding, and JS objects become JSON arrays or maps. Metric JSON from the page is
 * decoded and recorded according to its focus-point id.
 */
package com.talmeria.plugin.app.reuse.center.browser.jscalljava;

import com.lorbenex.app.reuse.core.log.AppReuseLogger;
import com.lorbenex.resource.center.bridge.shop.ShopUtils;
import com.fr.design.mainframe.JTemplateActionListener;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.json.revise.DecodeException;
import com.fr.json.revise.EmbedJson;
import com.fr.plugin.wysiwyg.preview.jxbrowser.jscalljava.JSCallJavaBridgeV7;
import com.fr.plugin.wysiwyg.report.JDuchamp;
import com.talmeria.plugin.app.reuse.center.duplicate.JSCallJavaBridgeHelper;
import com.talmeria.plugin.app.reuse.focuspoint.FocusPointType;
import com.talmeria.plugin.app.reuse.ui.api.center.AppResourceManagerAction;
import com.talmeria.plugin.app.reuse.utils.AppShareUtils;
import com.talmeria.plugin.app.reuse.utils.CompatibleHelper;
import com.teamdev.jxbrowser.js.JsAccessible;
import com.teamdev.jxbrowser.js.JsFunction;
import com.teamdev.jxbrowser.js.JsObject;

import java.util.Map;

import javax.swing.SwingUtilities;

public class BaseTemplateJSCallJavaBridge extends JSCallJavaBridgeV7 {
    /**
     * The same JDuchamp that is passed to the parent constructor.
     */
    private final JDuchamp jDuchamp;
    private JTemplateActionListener jTemplateActionListener;

    public BaseTemplateJSCallJavaBridge(JDuchamp duchamp) {
        super(duchamp);
        this.jDuchamp = duchamp;
    }

    public String getUserName() {
        return JSCallJavaBridgeService.getInstance().getUserName();
    }

    public String onlyGetLoginUserName() {
        return JSCallJavaBridgeService.getInstance().onlyGetLoginUserName();
    }

    public String getReuseEnvInfo() {
        return JSCallJavaBridgeService.getInstance().getReuseEnvInfo();
    }

    public String getReuseUsedEnvInfo() {
        // Produces {"username": login name, "uid": shop user id} as a JSON string for the page.
        JSONObject jo = new JSONObject();
        jo.put("username", onlyGetLoginUserName());
        jo.put("uid", ShopUtils.getUserId());
        return jo.toString();
    }

    @Override
    public void downloadReuseFromShop(String downloadInfo, JsFunction jsResolver, JsFunction jsRejector) {
        JSCallJavaBridgeService.getInstance().downloadReuseFromShop(downloadInfo, jsResolver, jsRejector);
    }

    @JsAccessible
    @Override
    public void applyReuseFromShop(String applyInfo, JsFunction jsResolver, JsFunction jsRejector) {
        JSCallJavaBridgeService.getInstance().applyReuseFromShop(applyInfo, jsResolver, jsRejector);
    }

    /**
     * 浏览器与java之间接口调用
     * 从商店一侧拿数据
     * @param url 请求地址
     * @param paramsJSONArray 对应参数的json数组
     * @param jsResolver 回调令牌，成功
     * @param jsRejector 回调令牌，失败
     */
    @Override
    public void getSthFromShop(String url, String paramsJSONArray, JsFunction jsResolver, JsFunction jsRejector) {
        JSCallJavaBridgeService.getInstance().getSthFromShop(url, paramsJSONArray, jsResolver, jsRejector);
    }


    /**
     * 浏览器与java之间接口调用
     * 向商店一侧post数据
     * @param url            请求地址
     * @param usefulType     具体的业务功能
     * @param paramsJSONArray 对应参数的json数组
     * @param jsResolver 回调令牌，成功
     * @param jsRejector 回调令牌，失败
     */
    @Override
    public void postToShop(String url, Integer usefulType, String paramsJSONArray, JsFunction jsResolver, JsFunction jsRejector) {
        JSCallJavaBridgeService.getInstance().postToShop(url, usefulType, paramsJSONArray, jsResolver, jsRejector);
    }

    @JsAccessible
    @Override
    public void openTemplate(final String templateName, final String tplPath) {
        // Deferred with invokeLater so the template opens on the Swing event thread rather than on
        // the thread that delivered the JS call; the method returns before the template is open.
        SwingUtilities.invokeLater(() -> BaseTemplateJSCallJavaBridge.super.openTemplate(templateName, tplPath));
    }

    @JsAccessible
    public void openReuseCenterDialog(final String id) {
        // Deferred to the Swing event thread for the same reason as openTemplate; the page is not
        // told when the dialog appears.
        SwingUtilities.invokeLater(() -> {
            AppResourceManagerAction.showDialog(id);
        });
    }

    @Override
    protected void invoke(JsFunction jsFunction, Object... objects) {
        // Passing null as the receiver calls the JS function with no this object, and objects are
        // passed as its arguments.
        jsFunction.invoke(null, objects);
    }

    @Override
    public JSONArray jsObject2array(JsObject jsObject) {
        // Only property values are kept, in the order ownPropertyNames returns them, and the names
        // are dropped; for {x: 1, y: 2} the result is [1, 2], and a property with no value becomes
        // null.
        JSONArray jsonArray = JSONArray.create();
        for (String propertyName : jsObject.ownPropertyNames()) {
            Object value = jsObject.property(propertyName).orElse(null);
            jsonArray.put(value);
        }
        return jsonArray;
    }

    @Override
    protected Map jsObject2Map(JsObject jsObject) {
        return JSCallJavaBridgeHelper.jsObject2Map(jsObject);
    }

    @JsAccessible
    public void submitMarketMetric(String metricBeanJson) {
        JSCallJavaBridgeService.getInstance().submitMarketMetric(metricBeanJson);
    }

    @JsAccessible
    public void submitAppShareDesignerMetric(String metricBeanJson) {
        try {
            // The JSON is decoded into a Map and wrapped as a JSONObject; its "id" field selects
            // the focus-point type that records the whole object.
            JSONObject jsonObject = JSONObject.mapFrom(EmbedJson.decodeValue(metricBeanJson, Map.class));
            FocusPointType.parseFocusPointId(jsonObject.optString("id")).recordFocusPoint(jsonObject);
        } catch (DecodeException e) {
            AppReuseLogger.getLogger().error(e, e.getMessage());
        }
    }

    @JsAccessible
    public String appShareSupportFunctions() {
        // The function set depends on whether the currently edited template is an app template,
        // and it is returned to the page JSON-encoded.
        return EmbedJson.encode(CompatibleHelper.getSupportFunctions(AppShareUtils.isAppTemplate()));
    }
}
