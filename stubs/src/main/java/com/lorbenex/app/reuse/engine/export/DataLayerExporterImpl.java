// Stand-in for the host's DataLayerExporterImpl.
package com.lorbenex.app.reuse.engine.export;

public class DataLayerExporterImpl {
}
