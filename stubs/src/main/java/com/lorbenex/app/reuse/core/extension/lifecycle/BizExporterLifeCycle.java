// Stand-in for the host's BizExporterLifeCycle.
package com.lorbenex.app.reuse.core.extension.lifecycle;

public interface BizExporterLifeCycle {
}
