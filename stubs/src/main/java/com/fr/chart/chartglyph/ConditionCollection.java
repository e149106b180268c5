// Stand-in for the host's chart condition list.
package com.fr.chart.chartglyph;

import java.util.ArrayList;
import java.util.List;

public class ConditionCollection {

    private ConditionAttr defaultAttr = new ConditionAttr();
    private final List<ConditionAttr> conditionAttrs = new ArrayList<>();

    public ConditionAttr getDefaultAttr() {
        return defaultAttr;
    }

    public void addConditionAttr(ConditionAttr conditionAttr) {
        conditionAttrs.add(conditionAttr);
    }

    public int getConditionAttrSize() {
        return conditionAttrs.size();
    }

    public ConditionAttr getConditionAttr(int index) {
        return conditionAttrs.get(index);
    }
}
