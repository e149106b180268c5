// Stand-in for the reuse engine's import context.
package com.lorbenex.app.reuse.core.imported;

import com.lorbenex.app.reuse.core.base.ReusePack;

import java.util.HashMap;
import java.util.Map;

public class BizImportContext {

    private final ReusePack reusePack;
    private final Map<String, Object> analysis = new HashMap<>();

    public BizImportContext(ReusePack reusePack) {
        this.reusePack = reusePack;
    }

    public ReusePack getReusePack() {
        return reusePack;
    }

    public Map<String, Object> getAnalysis() {
        return analysis;
    }
}
