// Stand-in for the reuse engine's export step for the server-wide settings a package needs.
package com.lorbenex.app.reuse.extension;

import com.lorbenex.app.reuse.core.export.ReuseExportContext;
import com.lorbenex.app.reuse.core.extension.lifecycle.BizExporterLifeCycle;

public class GlobalExporterLifeCycle implements BizExporterLifeCycle {

    @Override
    public void before(ReuseExportContext context) {
    }

    @Override
    public void after(ReuseExportContext context) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean accept(ReuseExportContext context) {
        return true;
    }
}
