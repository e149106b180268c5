// Stand-in for the host's BizImportContext.
package com.lorbenex.app.reuse.core.imported;

public class BizImportContext {
}
