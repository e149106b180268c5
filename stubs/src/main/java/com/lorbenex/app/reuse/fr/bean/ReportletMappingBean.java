// Stand-in for the reuse engine's description of one template in a package.
package com.lorbenex.app.reuse.fr.bean;

public class ReportletMappingBean {

    private final String originPath;

    public ReportletMappingBean(String originPath) {
        this.originPath = originPath;
    }

    public String getOriginPath() {
        return originPath;
    }
}
