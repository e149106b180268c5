// Stand-in for the host's chart plot.
package com.fr.chart.chartattr;

import com.fr.chart.chartglyph.ConditionCollection;
import com.fr.js.NameJavaScriptGroup;

public class Plot {

    private ConditionCollection conditionCollection = new ConditionCollection();
    private NameJavaScriptGroup hotHyperLink;

    public ConditionCollection getConditionCollection() {
        return conditionCollection;
    }

    public NameJavaScriptGroup getHotHyperLink() {
        return hotHyperLink;
    }

    public void setHotHyperLink(NameJavaScriptGroup hotHyperLink) {
        this.hotHyperLink = hotHyperLink;
    }
}
