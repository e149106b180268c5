package com.talmeria.plugin.app.reuse.extension.data.original;

import com.lorbenex.app.reuse.engine.export.DataLayerExporterImpl;

/**
 * Data layer export of type "3": the datasets are kept as they are.
 */
public class OriginalDataLayerExportExtension extends DataLayerExporterImpl {
}
