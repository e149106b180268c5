package com.talmeria.plugin.app.reuse.extension.lifecycle.importer;

/**
 * Imports the app's own files a package carries.
 */
public class AppFileImporter {

    public static final AppFileImporter INSTANCE = new AppFileImporter();

    private AppFileImporter() {
    }
}
