// Stand-in for the host's ReuseExportContext.
package com.lorbenex.app.reuse.core.export;

public class ReuseExportContext {
}
