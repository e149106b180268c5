/*
 * Maps the export-type code stored in an export configuration JSON to one of two enum constants,
 * by matching the code against each constant's type string.
 */
package com.talmeria.plugin.app.reuse.ui.pane.export;

import com.lorbenex.app.reuse.core.base.ExportOptionsKey;
import com.fr.json.revise.EmbedJson;
import com.talmeria.plugin.app.reuse.ui.pane.export.bean.TemplateExportConfigBean;

public enum DataExportType {
    APP_DATA("2"),
    EMBEDDED_DATASET("1"),
    ;

    private final String type;

    DataExportType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public static String getDataExportType(String data) {
        // Decodes the JSON into the config bean and reads the export-type entry from its props
        // map. A missing entry becomes "1".
        TemplateExportConfigBean reuseExportBean = EmbedJson.decodeValue(data, TemplateExportConfigBean.class);
        String exportType = reuseExportBean.getProps().get(ExportOptionsKey.DefaultExportOptions.EXPORT_TYPE.getKey());
        if (exportType == null) {
            exportType = "1";
        }
        return exportType;
    }

    /**
     * Example: "1" and a missing entry both resolve to EMBEDDED_DATASET, "2" resolves to APP_DATA,
     * and any other code, such as "3", also falls back to APP_DATA.
     */
    public static DataExportType parseDataExportType(String data) {
        String value = getDataExportType(data);
        for (DataExportType exportType : DataExportType.values()) {
            if (exportType.getType().equals(value)) {
                return exportType;
            }
        }
        return APP_DATA;
    }
}
