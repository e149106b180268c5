// Stand-in for the dashboard plug-in's chart of a widget.
package com.fr.plugin.wysiwyg.report;

import com.fr.base.Formula;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.chart.chartattr.Plot;
import com.fr.chart.chartdata.NormalTableDataDefinition;
import com.fr.chart.chartglyph.ConditionAttr;
import com.fr.data.condition.ObjectCondition;
import com.fr.data.core.Compare;
import com.fr.js.NameJavaScriptGroup;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLWriter;

public class DuchampChartCollection implements XMLWriter {
    private final ChartCollection chartCollection;

    public DuchampChartCollection(ChartCollection chartCollection) {
        this.chartCollection = chartCollection;
    }

    public DuchampChartCollection(JSONObject options) {
        this(new ChartCollection());
        NormalTableDataDefinition definition = new NormalTableDataDefinition();
        definition.setTableName(options.optString("dataset", null));
        Plot plot = new Plot();
        JSONArray conditions = options.optJSONArray("conditions");
        for (int i = 0; conditions != null && i < conditions.length(); i++) {
            String value = conditions.optString(i);
            ConditionAttr attr = new ConditionAttr();
            attr.setCondition(new ObjectCondition(new Compare(value.startsWith("=") ? new Formula(value) : value)));
            plot.getConditionCollection().addConditionAttr(attr);
        }
        plot.setHotHyperLink(new NameJavaScriptGroup(options.optJSONArray("hyperlinks")));
        chartCollection.addChart(new Chart(plot, definition));
    }

    public ChartCollection getChartCollection() {
        return chartCollection;
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        if (chartCollection instanceof XMLWriter) {
            ((XMLWriter) chartCollection).writeXML(writer);
        }
    }
}
