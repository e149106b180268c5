// Stand-in for the host's GlobalExporterLifeCycle.
package com.lorbenex.app.reuse.extension;

public class GlobalExporterLifeCycle {
}
