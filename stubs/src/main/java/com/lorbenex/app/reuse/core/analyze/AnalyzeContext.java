// Stand-in for the reuse engine's export analysis context.
package com.lorbenex.app.reuse.core.analyze;

import com.lorbenex.app.reuse.bean.ReuseExportOptions;
import com.lorbenex.app.reuse.core.biz.analyze.BizExportAnalysis;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnalyzeContext {

    private final ExportBean exportBean;
    private final Map<String, BizExportAnalysis> bizAnalysisMap = new LinkedHashMap<>();

    public AnalyzeContext(ExportBean exportBean) {
        this.exportBean = exportBean;
    }

    public ExportBean getExportBean() {
        return exportBean;
    }

    public Map<String, BizExportAnalysis> getBizAnalysisMap() {
        return bizAnalysisMap;
    }

    public static class ExportBean {

        private final ReuseExportOptions options;

        public ExportBean(ReuseExportOptions options) {
            this.options = options;
        }

        public ReuseExportOptions getOptions() {
            return options;
        }
    }
}
