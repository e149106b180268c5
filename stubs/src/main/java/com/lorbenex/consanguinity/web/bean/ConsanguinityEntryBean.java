// Stand-in for the lineage library's answer to whether a template supports lineage.
package com.lorbenex.consanguinity.web.bean;

public class ConsanguinityEntryBean {

    private boolean support;

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }
}
