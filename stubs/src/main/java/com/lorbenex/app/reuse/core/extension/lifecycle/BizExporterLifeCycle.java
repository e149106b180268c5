// Stand-in for the reuse engine's export life cycle.
package com.lorbenex.app.reuse.core.extension.lifecycle;

import com.lorbenex.app.reuse.core.export.ReuseExportContext;

public interface BizExporterLifeCycle {

    void before(ReuseExportContext context);

    void after(ReuseExportContext context);

    boolean accept(ReuseExportContext context);
}
