// Stand-in for the reuse engine's import life cycle.
package com.lorbenex.app.reuse.core.extension.lifecycle;

import com.lorbenex.app.reuse.core.imported.BizImportContext;

public interface BizImporterLifeCycle {

    void before(BizImportContext context) throws Exception;

    void after(BizImportContext context) throws Exception;
}
