// Stand-in for the reuse engine's result of one imported item.
package com.lorbenex.app.reuse.bean;

public class ReuseImportResultBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
