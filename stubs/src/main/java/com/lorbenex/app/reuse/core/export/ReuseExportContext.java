// Stand-in for the reuse engine's export context.
package com.lorbenex.app.reuse.core.export;

import com.lorbenex.app.reuse.bean.ReuseExportOptions;
import com.lorbenex.app.reuse.core.base.ReusePack;
import com.lorbenex.app.reuse.core.biz.analyze.BizExportAnalysis;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReuseExportContext {

    private final String exportId;
    private final ReusePack reusePack;
    private final ReuseExportOptions options;
    private final Map<String, BizExportAnalysis> analysisMap = new LinkedHashMap<>();
    private final MaskGroup maskGroup = new MaskGroup();

    public ReuseExportContext(String exportId, ReusePack reusePack, ReuseExportOptions options) {
        this.exportId = exportId;
        this.reusePack = reusePack;
        this.options = options;
    }

    public String getExportId() {
        return exportId;
    }

    public ReusePack getReusePack() {
        return reusePack;
    }

    public ReuseExportOptions getOptions() {
        return options;
    }

    public Map<String, BizExportAnalysis> getAnalysisMap() {
        return analysisMap;
    }

    public MaskGroup getMaskGroup() {
        return maskGroup;
    }

    public static class MaskGroup {

        private final Map<String, Map<String, String>> masks = new HashMap<>();

        public void put(String tableName, Map<String, String> columnMasks) {
            masks.put(tableName, columnMasks);
        }

        public Map<String, String> match(String tableName) {
            return masks.get(tableName);
        }
    }
}
