/*
 * Empty implementation of ReportEntryService, which declares no methods.
 */
package com.talmeria.plugin.app.encapsulation.service.impl;

import com.talmeria.plugin.app.encapsulation.service.ReportEntryService;

public class ReportEntryServiceImpl implements ReportEntryService {
}
