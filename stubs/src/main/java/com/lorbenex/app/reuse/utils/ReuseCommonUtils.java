// Stand-in for the reuse engine's common helpers.
package com.lorbenex.app.reuse.utils;

import com.lorbenex.app.reuse.bean.ReuseExportOptions;
import com.lorbenex.app.reuse.core.base.ExportOptionsKey;
import com.lorbenex.app.reuse.core.export.ReuseExportContext;

public class ReuseCommonUtils {

    public static boolean acceptExportType(String type, ReuseExportContext context) {
        ReuseExportOptions options = context.getOptions();
        Object exportType = options == null ? "1" : options.optOption(ExportOptionsKey.DefaultExportOptions.EXPORT_TYPE, "1");
        return type.equals(exportType);
    }
}
