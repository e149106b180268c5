package com.talmeria.plugin.app.reuse.extension.lifecycle.importer;

/**
 * The app-share steps around the import of a package.
 */
public class AppImporterLifeCycle {
}
