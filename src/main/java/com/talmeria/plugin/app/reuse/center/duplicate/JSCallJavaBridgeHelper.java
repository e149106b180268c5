/*
 * Supplies values for browser-to-Java calls in the designer. It returns the current workspace
 * connection's user name or the designer login name, each falling back to a localized unknown-user
 * text. It also converts a JsObject into nested Java maps.
 */
package com.talmeria.plugin.app.reuse.center.duplicate;

import com.fr.base.Utils;
import com.fr.design.DesignerEnvManager;
import com.fr.design.env.DesignerWorkspaceInfo;
import com.fr.design.i18n.Toolkit;
import com.fr.stable.StringUtils;
import com.teamdev.jxbrowser.js.JsObject;

import java.util.HashMap;
import java.util.Map;

public class JSCallJavaBridgeHelper {
    public static String getWorkspaceUserName() {
        String envName = DesignerEnvManager.getEnvManager().getCurEnvName();
        DesignerWorkspaceInfo info = DesignerEnvManager.getEnvManager().getWorkspaceInfo(envName);
        String username = Toolkit.i18nText("FR-Plugin_Workspace_User_UNKNOWN");
        // The fallback applies when the current env has no workspace info or no connection; a
        // connection's own user name is returned as is, even if empty.
        if (info == null || info.getConnection() == null) {
            return username;
        }
        return info.getConnection().getUserName();
    }

    public static String getShopUserName() {
        String name = DesignerEnvManager.getEnvManager().getDesignerLoginUsername();
        return StringUtils.isEmpty(name) ? Toolkit.i18nText("FR-Plugin_Workspace_User_UNKNOWN") : name;
    }

    /**
     * Only own property names are copied. Nested JsObjects become nested maps through recursion,
     * and every other value becomes a string through Utils.objectToString. So a property b holding
     * an object with c set to "x" becomes a map under b with c mapped to "x".
     */
    public static Map jsObject2Map(JsObject jsObject) {
        Map<String, Object> map = new HashMap<>();
        for (String key : jsObject.ownPropertyNames()) {
            Object value = jsObject.property(key).get();
            map.put(key, value instanceof JsObject ?
                    jsObject2Map((JsObject) value) : Utils.objectToString(value));
        }
        return map;
    }
}
