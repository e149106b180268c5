package com.talmeria.plugin.app.reuse.extension.data.embedded;

import com.lorbenex.app.reuse.engine.export.DataLayerExporterImpl;

/**
 * Data layer export of type "1": each dataset's result is exported and embedded in the templates
 * after the export (see ExporterReplaceLifeCycle).
 */
public class ResultTableDataLayerExportExtension extends DataLayerExporterImpl {
}
