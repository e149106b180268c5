/*
 * Injects the plugin's stylesheet and script tags into an HTML page, together with an inline
 * script that calls reuseServiceInit with a command such as create or manage. The tag strings are
 * joined once in the static initializer and reused on every call to modify.
 */
package com.talmeria.plugin.app.reuse.center.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModifyHtmlContentHelper {

    public static final String COMMAND_CREATE = "create";

    public static final String COMMAND_MANAGER = "manage";

    private static final List<String> JS_RESOURCES = new ArrayList<>(Arrays.asList(
            "<script src=\"${fineServletURL}/file?path=/com/talmeria/plugin/app/reuse/center/assets/iconfont/iconfont.js&type=plain&parser=plain\"></script>",
            "<script src=\"${fineServletURL}/file?path=/com/talmeria/plugin/app/reuse/center/plugin.fvs.reuse.min.js&type=plain&parser=plain\"></script>"
    ));

    private static final List<String> CSS_RESOURCES = new ArrayList<>(Arrays.asList("<link href=\"${fineServletURL}/resources?path=/com/talmeria/plugin/app/reuse/center/plugin.fvs.reuse.min.css&type=plain&parser=plain\" rel=\"stylesheet\" />"));

    public static String jsResource = "";

    public static String cssResource = "";

    static {
        // Each tag is followed by a newline, and the lists never change, so the joined strings are
        // built once at class load.
        StringBuilder jsBuilder = new StringBuilder();
        JS_RESOURCES.forEach(v -> jsBuilder.append(v).append("\n"));
        jsResource = jsBuilder.toString();

        StringBuilder cssBuilder = new StringBuilder();
        CSS_RESOURCES.forEach(v -> cssBuilder.append(v).append("\n"));
        cssResource = cssBuilder.toString();
    }

    /**
     * The command is inserted verbatim between the double quotes of the JS string literal.
     */
    private static final String commandJS = "<script>window.ReuseManger.reuseServiceInit(\"%s\")</script>";

    public static String modify(final String content, String command) {
        String js = String.format(commandJS, command);
        String finalJS = jsResource + js + "\n";
        String modifyContent = content;
        // replace changes every occurrence, so a page with two </head> or </body> tags gets the
        // tags twice, and a page with neither is returned unchanged. For command "create", the
        // script includes followed by reuseServiceInit("create") land before </body>, so
        // ReuseManger is loaded before the init call runs.
        modifyContent = modifyContent.replace("</head>", cssResource + "</head>");
        modifyContent = modifyContent.replace("</body>", finalJS + "</body>");
        return modifyContent;
    }
}
