// Stand-in for the host's chart condition attribute.
package com.fr.chart.chartglyph;

import com.fr.data.condition.AbstractCondition;

public class ConditionAttr {

    private AbstractCondition condition;

    public AbstractCondition getCondition() {
        return condition;
    }

    public void setCondition(AbstractCondition condition) {
        this.condition = condition;
    }
}
