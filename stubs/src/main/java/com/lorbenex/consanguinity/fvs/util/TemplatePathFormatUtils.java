// Stand-in for the lineage library's template id format: a path under reportlets, "/"-separated, no leading "/".
package com.lorbenex.consanguinity.fvs.util;

import com.lorbenex.app.reuse.utils.ReuseFileUtils;

public class TemplatePathFormatUtils {

    public static String standardizeTemplateName(String path) {
        return ReuseFileUtils.removeReportletsPrefix(path);
    }
}
