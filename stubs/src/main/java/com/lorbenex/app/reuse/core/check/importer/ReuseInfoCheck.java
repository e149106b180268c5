// Stand-in for the reuse engine's import check of a package's description.
package com.lorbenex.app.reuse.core.check.importer;

import com.lorbenex.app.reuse.core.base.ReusePack;
import com.lorbenex.app.reuse.core.exception.ReuseRuntimeException;
import com.lorbenex.app.reuse.core.imported.BizImportContext;

public abstract class ReuseInfoCheck {

    public abstract boolean accept(BizImportContext importContext);

    public abstract void check(ReusePack reusePack) throws ReuseRuntimeException;
}
