package com.talmeria.plugin.app.reuse.extension.lifecycle.importer;

/**
 * Imports the database files a package carries.
 */
public class DBFileImporter {

    public static final DBFileImporter INSTANCE = new DBFileImporter();

    private DBFileImporter() {
    }
}
