/*
 * Creates the compute attribute, chart collection and cell element dependence collectors and runs
 * doCollect on each before returning it, so callers get a filled collector they can merge
 * directly.
 */
package com.lorbenex.consanguinity.fvs.collect.factory;

import com.lorbenex.consanguinity.fvs.collect.AbstractBasicDependenceCollector;
import com.lorbenex.consanguinity.fvs.collect.BasicDependenceCollector;
import com.lorbenex.consanguinity.fvs.collect.impl.CellElementDependenceCollector;
import com.lorbenex.consanguinity.fvs.collect.impl.ChartCollectionDependenceCollector;
import com.lorbenex.consanguinity.fvs.collect.impl.ComputeAttributeDependenceCollector;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.json.JSONObject;
import com.fr.report.cell.CellElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DependenceCollectorFactory {

    /**
     * 创建 ComputeAttributeDependenceCollector
     *
     * @param attributes 配置内容
     * @return 解析完的依赖 收集器
     */
    public static BasicDependenceCollector getComputeAttributeDependenceCollectorAndCollect(List<JSONObject> attributes) {
        // The list must not be null, because doCollect iterates over it straight away.
        return collect(new ComputeAttributeDependenceCollector(attributes));
    }

    public static BasicDependenceCollector getChartCollectionDependenceCollectorAndCollect(ChartCollection chartCollection) {
        return collect(new ChartCollectionDependenceCollector(chartCollection));
    }

    public static BasicDependenceCollector getCellElementDependenceCollectorAndCollect(CellElement cellElement) {
        return collect(new CellElementDependenceCollector(cellElement));
    }

    @NotNull
    private static BasicDependenceCollector collect(AbstractBasicDependenceCollector abstractBasicDependenceCollector) {
        // 显性执行 解析
        abstractBasicDependenceCollector.doCollect();
        return abstractBasicDependenceCollector;
    }

}
