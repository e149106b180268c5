/*
 * Forwards apply to the AppShareReuseService of the current workspace through one shared stateless
 * instance, so the import runs where that workspace lives.
 */
package com.talmeria.plugin.app.reuse.core.service.bridge;

import com.lorbenex.app.reuse.bean.BizImportResultSummaryBean;
import com.fr.workspace.WorkContext;
import com.talmeria.plugin.app.reuse.core.rpc.AppShareReuseService;
import com.talmeria.plugin.app.reuse.core.rpc.impl.AppImportBean;

/**
 * Designer-side entry to AppShareReuseService of the current workspace.
 */
public class ReuseServiceBridge implements AppShareReuseService {

    private static final ReuseServiceBridge INSTANCE = new ReuseServiceBridge();

    public static ReuseServiceBridge getInstance() {
        return INSTANCE;
    }

    @Override
    public BizImportResultSummaryBean apply(AppImportBean importBean) {
        // The bean crosses to that service as it is, so its attachment id must name an attachment
        // of that workspace.
        return WorkContext.getCurrent().get(AppShareReuseService.class).apply(importBean);
    }
}
