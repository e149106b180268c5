// Stand-in for the dashboard plug-in's chart of a widget.
package com.fr.plugin.wysiwyg.report;

import com.fr.chart.chartattr.ChartCollection;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLWriter;

public class DuchampChartCollection implements XMLWriter {
    private final ChartCollection chartCollection;

    public DuchampChartCollection(ChartCollection chartCollection) {
        this.chartCollection = chartCollection;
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
