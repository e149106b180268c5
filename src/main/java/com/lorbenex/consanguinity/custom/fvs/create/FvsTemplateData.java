/*
 * Pairs the session ID info, from which the creator reads the form and session ID, with raw JSON
 * text whose optional "store" object is applied to the copied template.
 */
package com.lorbenex.consanguinity.custom.fvs.create;

import com.lorbenex.consanguinity.custom.create.TemplateData;
import com.fr.plugin.wysiwyg.web.DuchampSessionIDInfo;

public class FvsTemplateData implements TemplateData {

    private DuchampSessionIDInfo sessionIDInfo;
    private String data;

    public FvsTemplateData(DuchampSessionIDInfo sessionIDInfo, String data) {
        this.sessionIDInfo = sessionIDInfo;
        this.data = data;
    }

    public DuchampSessionIDInfo getSessionIDInfo() {
        return sessionIDInfo;
    }

    public String getData() {
        return data;
    }
}
