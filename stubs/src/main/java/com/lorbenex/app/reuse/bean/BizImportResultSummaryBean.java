// Stand-in for the reuse engine's import result summary.
package com.lorbenex.app.reuse.bean;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class BizImportResultSummaryBean {

    private boolean success;
    private Map<String, Object> apps;
    private List<ReuseImportResultBean> importResults;
    private String mainContent;
    private Set<TipInfo> tipInfos;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Map<String, Object> getApps() {
        return apps;
    }

    public void setApps(Map<String, Object> apps) {
        this.apps = apps;
    }

    public List<ReuseImportResultBean> getImportResults() {
        return importResults;
    }

    public void setImportResults(List<ReuseImportResultBean> importResults) {
        this.importResults = importResults;
    }

    public String getMainContent() {
        return mainContent;
    }

    public void setMainContent(String mainContent) {
        this.mainContent = mainContent;
    }

    public Set<TipInfo> getTipInfos() {
        return tipInfos;
    }

    public void setTipInfos(Set<TipInfo> tipInfos) {
        this.tipInfos = tipInfos;
    }
}
