// Stand-in for the host's chart collection of a cell or widget.
package com.fr.chart.chartattr;

import com.fr.base.Formula;
import com.fr.base.chart.BaseChartCollection;
import com.fr.base.chart.chartdata.TopDefinitionProvider;
import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.chart.chartdata.NormalTableDataDefinition;
import com.fr.chart.chartglyph.ConditionCollection;
import com.fr.chartx.attr.ChartProvider;
import com.fr.data.condition.CommonCondition;
import com.fr.data.condition.ListCondition;
import com.fr.data.condition.ObjectCondition;
import com.fr.general.data.Condition;
import com.fr.plugin.chart.box.data.VanBoxTableDefinition;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLWriter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ChartCollection extends BaseChartCollection implements XMLWriter {

    private final List<ChartProvider> charts = new ArrayList<>();

    public void addChart(ChartProvider chart) {
        charts.add(chart);
    }

    public int getChartCount() {
        return charts.size();
    }

    public <T extends ChartProvider> T getChart(int index, Class<T> type) {
        ChartProvider chart = charts.get(index);
        return type.isInstance(chart) ? type.cast(chart) : null;
    }

    @Override
    public Set<String> getDataSetNames() {
        Set<String> names = new LinkedHashSet<>();
        for (ChartProvider chart : charts) {
            if (chart instanceof Chart) {
                addTableNames(((Chart) chart).getFilterDefinition(), names);
            }
        }
        return names;
    }

    private static void addTableNames(TopDefinitionProvider definition, Set<String> names) {
        if (definition instanceof NormalTableDataDefinition && ((NormalTableDataDefinition) definition).getTableName() != null) {
            names.add(((NormalTableDataDefinition) definition).getTableName());
        }
        if (definition instanceof VanBoxTableDefinition) {
            addTableNames(((VanBoxTableDefinition) definition).getResultDefinition(), names);
            addTableNames(((VanBoxTableDefinition) definition).getDetailedDefinition(), names);
        }
    }

    @Override
    public void dealFormula(FormulaProcessor formulaProcessor) {
        for (ChartProvider chart : charts) {
            Plot plot = chart instanceof Chart ? ((Chart) chart).getPlot() : null;
            ConditionCollection conditions = plot == null ? null : plot.getConditionCollection();
            if (conditions != null) {
                if (conditions.getDefaultAttr() != null) {
                    dealCondition(conditions.getDefaultAttr().getCondition(), formulaProcessor);
                }
                for (int i = 0; i < conditions.getConditionAttrSize(); i++) {
                    dealCondition(conditions.getConditionAttr(i).getCondition(), formulaProcessor);
                }
            }
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.print("<ChartCollection>");
        for (ChartProvider chart : charts) {
            Plot plot = chart instanceof Chart ? ((Chart) chart).getPlot() : null;
            if (plot != null && plot.getHotHyperLink() != null) {
                plot.getHotHyperLink().writeXML(writer);
            }
        }
        writer.print("</ChartCollection>");
    }

    private static void dealCondition(Condition condition, FormulaProcessor formulaProcessor) {
        Object value = null;
        if (condition instanceof ObjectCondition) {
            value = ((ObjectCondition) condition).getCompare().getValue();
        } else if (condition instanceof CommonCondition) {
            value = ((CommonCondition) condition).getCompare().getValue();
        } else if (condition instanceof ListCondition) {
            ListCondition list = (ListCondition) condition;
            for (int i = 0; i < list.getJoinConditionCount(); i++) {
                dealCondition(list.getJoinCondition(i).getCondition(), formulaProcessor);
            }
        }
        if (value instanceof Formula) {
            formulaProcessor.dealWith(value);
        }
    }
}
