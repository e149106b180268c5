// Stand-in for the host's ExportAnalyzeLifeCycle.
package com.lorbenex.app.reuse.core.extension.lifecycle;

public interface ExportAnalyzeLifeCycle {
}
