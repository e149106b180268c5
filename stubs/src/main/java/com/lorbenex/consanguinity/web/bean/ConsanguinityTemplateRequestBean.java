// Stand-in for the lineage library's request for one template's lineage.
package com.lorbenex.consanguinity.web.bean;

import java.util.List;

public class ConsanguinityTemplateRequestBean {

    private String id;
    private String data;
    private List<String> filterTypes;

    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public List<String> getFilterTypes() {
        return filterTypes;
    }
}
