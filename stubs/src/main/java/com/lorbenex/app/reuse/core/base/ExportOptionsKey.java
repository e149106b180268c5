// Stand-in for the host's ExportOptionsKey.
package com.lorbenex.app.reuse.core.base;

public class ExportOptionsKey {
}
