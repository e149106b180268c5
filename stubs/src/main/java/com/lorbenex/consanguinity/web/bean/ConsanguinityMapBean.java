// Stand-in for the lineage library's lineage map: the records of each node, by node ID, under the template.
package com.lorbenex.consanguinity.web.bean;

import com.lorbenex.consanguinity.fr.report.data.Consanguinity;

import java.util.List;
import java.util.Map;

public class ConsanguinityMapBean {

    private final String template;
    private final Map<String, List<Consanguinity>> map;

    public ConsanguinityMapBean(String template, Map<String, List<Consanguinity>> map) {
        this.template = template;
        this.map = map;
    }

    public String getTemplate() {
        return template;
    }

    public Map<String, List<Consanguinity>> getMap() {
        return map;
    }
}
