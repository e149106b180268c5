package com.talmeria.plugin.app.reuse.extension.data;

import com.lorbenex.app.reuse.engine.export.DataLayerExporterImpl;

/**
 * Data layer export of type "2": the database tables the templates' SQL reads, cut down to the
 * fields used.
 */
public class DataLayerExportExtension extends DataLayerExporterImpl {
}
