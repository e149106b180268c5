package com.talmeria.plugin.app.reuse.extension.lifecycle.importer;

/**
 * Imports the data storage of a result-table export.
 */
public class DataStorageImporter {

    public static final DataStorageImporter INSTANCE = new DataStorageImporter();

    private DataStorageImporter() {
    }
}
