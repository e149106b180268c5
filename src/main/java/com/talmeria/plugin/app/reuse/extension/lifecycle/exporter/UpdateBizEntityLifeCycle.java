package com.talmeria.plugin.app.reuse.extension.lifecycle.exporter;

import com.lorbenex.app.reuse.core.export.ReuseExportContext;
import com.lorbenex.app.reuse.core.extension.lifecycle.BizExporterLifeCycle;

/**
 * After an export, brings the package's business entities up to date with the templates written
 * into it.
 */
public class UpdateBizEntityLifeCycle implements BizExporterLifeCycle {

    public static final UpdateBizEntityLifeCycle INSTANCE = new UpdateBizEntityLifeCycle();

    private UpdateBizEntityLifeCycle() {
    }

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
