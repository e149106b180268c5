/*
 * Declares the designer-side calls that reuse-center browser script can make. Long-running actions
 * take JsFunction resolve and reject callbacks for their result, and simple queries return strings
 * directly. registerReuseIpc is the only method that carries the DesignerIpc annotation.
 */
package com.talmeria.plugin.app.reuse.center.duplicate;

import com.fr.plugin.wysiwyg.preview.jxbrowser.jscalljava.DesignerIpc;
import com.teamdev.jxbrowser.js.JsFunction;
import com.teamdev.jxbrowser.js.JsObject;

public interface ReuseCenterJSCallJavaBridgeProvider {

    /**
     * Receives a whole JsObject rather than plain string arguments, unlike most other calls here.
     */
    @DesignerIpc
    void registerReuseIpc(JsObject jsObject);

    /**
     * 获取工作空间用户名称
     *
     * @return 用户名
     */
    String getUserName();

    /**
     * 仅仅获取用户名称
     *
     * @return 用户名
     */
    String onlyGetLoginUserName();

    /**
     * 显示应用详情页
     *
     * @param data js 发送的数据
     */
    void showAppContent(String data, JsFunction resolve, JsFunction reject);

    /**
     * 从商城下载复用资源
     *
     * @param data    js 发送的数据
     */
	void downloadReuseFromShop(String data, JsFunction resolve, JsFunction reject);

    /**
     * 从商城获取指定内容。
     */
    void getSthFromShop(String url, String params, JsFunction resolve, JsFunction reject);

    /**
     * 获取复用环境信息
     */
    String getReuseEnvInfo();

    void error(String message);

    String getLocale();

    /**
     * The parameters arrive as a JsObject, while submitMarketMetric below takes a single string.
     */
    void recordFocusPoint(String focusPointId, JsObject param);

    void submitMarketMetric(String param);

    String getReuseUsedEnvInfo();

}
