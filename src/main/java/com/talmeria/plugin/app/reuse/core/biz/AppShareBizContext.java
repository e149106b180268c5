package com.talmeria.plugin.app.reuse.core.biz;

import com.lorbenex.app.reuse.fr.biz.ReportletMappings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * What a biz handler works on: the template files of an app and where each exported template now
 * lives.
 */
public class AppShareBizContext {

    private final ReportletMappings reportletMappings;

    private final List<String> bizEntities;

    public AppShareBizContext(ReportletMappings reportletMappings, Collection<String> bizEntities) {
        this.reportletMappings = reportletMappings;
        this.bizEntities = new ArrayList<>(bizEntities);
    }

    public ReportletMappings getReportletMappings() {
        return reportletMappings;
    }

    public List<String> getBizEntities() {
        return bizEntities;
    }
}
