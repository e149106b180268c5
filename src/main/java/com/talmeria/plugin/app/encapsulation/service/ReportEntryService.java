package com.talmeria.plugin.app.encapsulation.service;

/**
 * Workspace service of the report entries of packaged applications, registered in FineObjectPool
 * under this interface.
 */
public interface ReportEntryService {
}
