/*
 * Answers two web calls against the form held in the caller's session. Each runs inside an
 * anonymous AbstractDuchampHttpHandler, whose handle supplies the session info and writes JSON to
 * the response. entry reports whether that form carries a "ResourceCenter" attribute mark.
 * produceTemplate stages the request data and session with FvsTemplateCreateFactory, then asks
 * ConsanguinityCenter for the Consanguinity list of the given id. It turns that list into a map
 * bean filtered by the requested types and writes it out. The factory is prepared before
 * ConsanguinityCenter runs and finished afterwards in every case.
 */
package com.lorbenex.consanguinity.web.service;

import com.lorbenex.consanguinity.ConsanguinityCenter;
import com.lorbenex.consanguinity.custom.fvs.create.FvsTemplateCreateFactory;
import com.lorbenex.consanguinity.custom.fvs.create.FvsTemplateData;
import com.lorbenex.consanguinity.fr.report.data.Consanguinity;
import com.lorbenex.consanguinity.web.bean.ConsanguinityEntryBean;
import com.lorbenex.consanguinity.web.bean.ConsanguinityMapBean;
import com.lorbenex.consanguinity.web.bean.ConsanguinityTemplateRequestBean;
import com.lorbenex.consanguinity.web.convert.ConsanguinityMapBuilder;
import com.fr.json.revise.EmbedJson;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.fr.plugin.wysiwyg.web.DuchampSessionIDInfo;
import com.fr.plugin.wysiwyg.web.controller.AbstractDuchampHttpHandler;
import com.fr.stable.fun.IOFileAttrMark;
import com.fr.web.utils.WebUtils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ConsanguinityService {

    /**
     * Holder idiom: the nested class, and with it the single instance, is created on the first
     * call, and JVM class initialisation makes that creation happen once.
     */
    public static ConsanguinityService getInstance() {
        return ConsanguinityService.ConsanguinityServiceHolder.INSTANCE;
    }

    private static class ConsanguinityServiceHolder {
        private static final ConsanguinityService INSTANCE = new ConsanguinityService();
    }

    public void entry(HttpServletRequest request, HttpServletResponse response) throws Exception {
        new AbstractDuchampHttpHandler() {
            @Override
            protected void handle(HttpServletRequest req, HttpServletResponse res, DuchampSessionIDInfo sessionIDInfo) throws Exception {
                ConsanguinityEntryBean entry = new ConsanguinityEntryBean();
                DuchampTemplate template = sessionIDInfo.getForm();
                IOFileAttrMark attrMark = template.getAttrMark("ResourceCenter");
                // support is true only when the mark exists; no other attribute of the form is
                // checked.
                entry.setSupport(attrMark != null);
                WebUtils.printAsString(res, EmbedJson.encode(entry));
            }
        }.handle(request, response);
    }

    public void produceTemplate(HttpServletRequest request, HttpServletResponse response, final ConsanguinityTemplateRequestBean requestBean) throws Exception {
        new AbstractDuchampHttpHandler() {
            @Override
            protected void handle(HttpServletRequest req, HttpServletResponse res, DuchampSessionIDInfo sessionIDInfo) throws Exception {
                try {
                    String data = requestBean.getData();
                    // Staged before ConsanguinityCenter.produceTemplate; the finally below clears
                    // it even when building or encoding the map throws.
                    FvsTemplateCreateFactory.prepare(new FvsTemplateData(sessionIDInfo, data));
                    String id = requestBean.getId();
                    List<Consanguinity> consanguinityList = ConsanguinityCenter.produceTemplate(id);
                    ConsanguinityMapBean consanguinityMapBean = ConsanguinityMapBuilder.build(sessionIDInfo.getForm(), consanguinityList, requestBean.getFilterTypes());
                    WebUtils.printAsString(res, EmbedJson.encode(consanguinityMapBean));
                } finally {
                    FvsTemplateCreateFactory.finish();
                }
            }
        }.handle(request, response);
    }
}
