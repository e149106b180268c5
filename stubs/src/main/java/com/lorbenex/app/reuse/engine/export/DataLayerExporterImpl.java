// Stand-in for the reuse engine's default data layer exporter.
package com.lorbenex.app.reuse.engine.export;

import com.lorbenex.app.reuse.core.data.DataLayerExporter;

public class DataLayerExporterImpl implements DataLayerExporter {
}
