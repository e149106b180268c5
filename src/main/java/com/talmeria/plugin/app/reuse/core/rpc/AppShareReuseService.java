package com.talmeria.plugin.app.reuse.core.rpc;

import com.lorbenex.app.reuse.bean.BizImportResultSummaryBean;
import com.talmeria.plugin.app.reuse.core.rpc.impl.AppImportBean;

/**
 * Workspace service that applies reuse packages, registered in FineObjectPool under this
 * interface.
 */
public interface AppShareReuseService {

    /**
     * Imports the package held in the bean's attachment with the bean's import options.
     */
    BizImportResultSummaryBean apply(AppImportBean importBean);
}
