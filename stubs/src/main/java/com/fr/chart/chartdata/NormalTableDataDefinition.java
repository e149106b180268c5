// Stand-in for the host's chart data definition read from a data set.
package com.fr.chart.chartdata;

import com.fr.base.chart.chartdata.TopDefinitionProvider;
import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.base.present.Present;

public class NormalTableDataDefinition implements TopDefinitionProvider {

    private String tableName;
    private Present categoryPresent;
    private Present seriesPresent;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    @Override
    public Present getCategoryPresent() {
        return categoryPresent;
    }

    @Override
    public Present getSeriesPresent() {
        return seriesPresent;
    }

    public void dealFormula(FormulaProcessor formulaProcessor) {
    }
}
