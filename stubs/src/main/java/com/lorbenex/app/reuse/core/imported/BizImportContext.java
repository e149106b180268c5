// Stand-in for the reuse engine's import context.
package com.lorbenex.app.reuse.core.imported;

import com.lorbenex.app.reuse.bean.ReuseImportOptions;
import com.lorbenex.app.reuse.core.base.ReusePack;

import java.util.HashMap;
import java.util.Map;

public class BizImportContext {

    private final ReusePack reusePack;
    private final Map<String, Object> analysis = new HashMap<>();
    private final Map<String, Object> apps = new HashMap<>();
    private ReuseImportOptions options = new ReuseImportOptions();

    public BizImportContext(ReusePack reusePack) {
        this.reusePack = reusePack;
    }

    public BizImportContext(ReusePack reusePack, ReuseImportOptions options) {
        this.reusePack = reusePack;
        this.options = options;
    }

    public ReuseImportOptions getOptions() {
        return options;
    }

    public Map<String, Object> getApps() {
        return apps;
    }

    public ReusePack getReusePack() {
        return reusePack;
    }

    public Map<String, Object> getAnalysis() {
        return analysis;
    }
}
