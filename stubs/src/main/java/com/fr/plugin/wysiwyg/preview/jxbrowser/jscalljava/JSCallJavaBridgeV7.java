// Stand-in for the dashboard plug-in's page-to-Java bridge of a template editor.
package com.fr.plugin.wysiwyg.preview.jxbrowser.jscalljava;

import com.fr.design.mainframe.DesignerContext;
import com.fr.file.FileNodeFILE;
import com.fr.json.JSONArray;
import com.fr.plugin.wysiwyg.report.JDuchamp;
import com.teamdev.jxbrowser.js.JsAccessible;
import com.teamdev.jxbrowser.js.JsFunction;
import com.teamdev.jxbrowser.js.JsObject;

import java.util.Map;

public abstract class JSCallJavaBridgeV7 {
    private final JDuchamp jDuchamp;

    protected JSCallJavaBridgeV7(JDuchamp jDuchamp) {
        this.jDuchamp = jDuchamp;
    }

    @JsAccessible
    public abstract String getUserName();

    @JsAccessible
    public abstract String onlyGetLoginUserName();

    @JsAccessible
    public abstract String getReuseEnvInfo();

    @JsAccessible
    public abstract String getReuseUsedEnvInfo();

    @JsAccessible
    public abstract void downloadReuseFromShop(String downloadInfo, JsFunction resolve, JsFunction reject);

    @JsAccessible
    public abstract void applyReuseFromShop(String applyInfo, JsFunction resolve, JsFunction reject);

    @JsAccessible
    public abstract void getSthFromShop(String url, String params, JsFunction resolve, JsFunction reject);

    @JsAccessible
    public abstract void postToShop(String url, Integer usefulType, String params, JsFunction resolve, JsFunction reject);

    public void openTemplate(String templateName, String tplPath) {
        DesignerContext.getDesignerFrame().openTemplate(new FileNodeFILE(tplPath));
    }

    protected abstract void invoke(JsFunction jsFunction, Object... objects);

    public abstract JSONArray jsObject2array(JsObject jsObject);

    protected abstract Map jsObject2Map(JsObject jsObject);
}
