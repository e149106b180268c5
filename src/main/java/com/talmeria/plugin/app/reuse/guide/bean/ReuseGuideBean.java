/*
 * Serializable holder for a single flag saying whether the reuse guide should be shown; it
 * defaults to false.
 */
package com.talmeria.plugin.app.reuse.guide.bean;

import java.io.Serializable;

public class ReuseGuideBean implements Serializable {
    private static final long serialVersionUID = 811997922680979166L;

    /**
     * 是否需要引导
     */
    private boolean needGuide;

    public ReuseGuideBean() {
        this.needGuide = false;
    }

    public ReuseGuideBean(boolean needGuide) {
        this.needGuide = needGuide;
    }

    public boolean isNeedGuide() {
        return needGuide;
    }

    public void setNeedGuide(boolean needGuide) {
        this.needGuide = needGuide;
    }
}
