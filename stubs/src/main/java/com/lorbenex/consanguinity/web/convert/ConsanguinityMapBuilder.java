// Stand-in for the lineage library's builder of the lineage map sent to the page.
package com.lorbenex.consanguinity.web.convert;

import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.lorbenex.consanguinity.fr.report.data.Consanguinity;
import com.lorbenex.consanguinity.web.bean.ConsanguinityMapBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConsanguinityMapBuilder {

    public static ConsanguinityMapBean build(DuchampTemplate template, List<Consanguinity> consanguinityList, List<String> filterTypes) {
        Map<String, List<Consanguinity>> map = new LinkedHashMap<>();
        for (Consanguinity consanguinity : consanguinityList) {
            if (filterTypes == null || !filterTypes.contains(consanguinity.getType())) {
                map.computeIfAbsent(consanguinity.getParentID(), k -> new ArrayList<>()).add(consanguinity);
            }
        }
        return new ConsanguinityMapBean(template.getTplPath(), map);
    }
}
