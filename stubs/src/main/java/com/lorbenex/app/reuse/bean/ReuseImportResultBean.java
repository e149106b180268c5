// Stand-in for the reuse engine's result of one imported item.
package com.lorbenex.app.reuse.bean;

public class ReuseImportResultBean {

    private final String originPath;
    private final String reusePath;
    private boolean success;

    public ReuseImportResultBean(String originPath, String reusePath) {
        this.originPath = originPath;
        this.reusePath = reusePath;
    }

    public String getOriginPath() {
        return originPath;
    }

    public String getReusePath() {
        return reusePath;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
