// Stand-in for the lineage library's template id format: a path under reportlets, "/"-separated, no leading "/".
package com.lorbenex.consanguinity.fvs.util;

public class TemplatePathFormatUtils {

    public static String standardizeTemplateName(String path) {
        String name = path.replace('\\', '/');
        while (name.startsWith("/")) {
            name = name.substring(1);
        }
        return name;
    }
}
