// Stand-in for the host's DataExporterLifeCycle.
package com.lorbenex.app.reuse.core.data;

public class DataExporterLifeCycle {
}
