package com.talmeria.plugin.app.reuse.core.rpc.impl;

import com.lorbenex.app.reuse.bean.ReuseImportOptions;

/**
 * What AppShareReuseService.apply imports: the id of the attachment that holds the package, and
 * the import options.
 */
public class AppImportBean {

    private String attachmentId;
    private ReuseImportOptions importOptions;

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public ReuseImportOptions getImportOptions() {
        return importOptions;
    }

    public void setImportOptions(ReuseImportOptions importOptions) {
        this.importOptions = importOptions;
    }
}
