package com.talmeria.plugin.app.reuse.core.rpc.impl;

import com.lorbenex.app.reuse.bean.BizImportResultSummaryBean;
import com.talmeria.plugin.app.reuse.core.rpc.AppShareReuseService;

public class AppReuseServiceImpl implements AppShareReuseService {

    @Override
    public BizImportResultSummaryBean apply(AppImportBean importBean) {
        // The import of a reuse package is the import job's.
        throw new UnsupportedOperationException();
    }
}
