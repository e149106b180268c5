/*
 * Walks chart collections to gather what they refer to. It collects data set names (from the
 * collection and from data-column values in plot condition trees) and connection names (from chart
 * filter definitions and an optional addConnectionNames method). It also feeds formulas to a
 * FormulaProcessor and passes hyperlink groups to a visitor. Each public search runs inside
 * compatibleSearch, which logs any Throwable at debug level and swallows it. A failure partway
 * through therefore ends that search but keeps whatever was already added to the caller's list.
 * Results go into caller-owned lists, so duplicates remain.
 */
package com.lorbenex.consanguinity.custom.search;

import com.lorbenex.app.reuse.core.log.AppReuseLogger;
import com.lorbenex.consanguinity.fr.report.search.executor.ConnectionSearchExecutorFactory;
import com.lorbenex.consanguinity.fr.report.search.executor.FormulaSearchExecutorFactory;
import com.lorbenex.consanguinity.fr.report.search.type.ResourceType;
import com.fr.base.chart.BaseChartCollection;
import com.fr.base.chart.chartdata.TopDefinitionProvider;
import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.base.present.Present;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.chart.chartattr.Plot;
import com.fr.chart.chartdata.NormalTableDataDefinition;
import com.fr.chart.chartglyph.ConditionAttr;
import com.fr.chart.chartglyph.ConditionCollection;
import com.fr.chartx.attr.ChartProvider;
import com.fr.data.SimpleDSColumn;
import com.fr.data.condition.AbstractCondition;
import com.fr.data.condition.CommonCondition;
import com.fr.data.condition.JoinCondition;
import com.fr.data.condition.ListCondition;
import com.fr.data.condition.ObjectCondition;
import com.fr.data.core.Compare;
import com.fr.extended.chart.AbstractChart;
import com.fr.general.data.Condition;
import com.fr.invoke.Reflect;
import com.fr.js.NameJavaScriptGroup;
import com.fr.plugin.chart.attr.plot.VanChartPlot;
import com.fr.plugin.chart.box.data.VanBoxTableDefinition;
import com.fr.plugin.chart.box.data.VanBoxTableResultDefinition;
import com.fr.plugin.chart.custom.VanChartCustomPlot;
import com.fr.plugin.chart.drillmap.VanChartDrillMapPlot;
import com.fr.plugin.chart.map.VanChartMapPlot;
import com.fr.plugin.chart.type.MapType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

public class ChartCollectionSearcher {

    /**
     * 仅适用于ChartCollection
     */
    public static void search(BaseChartCollection baseChartCollection, Consumer<Chart> consumer) {
        // Any other BaseChartCollection type is skipped without notice. Of the entries at indexes
        // 0 to getChartCount()-1, only those that are Chart instances reach the consumer.
        if (baseChartCollection instanceof ChartCollection) {
            ChartCollection chartCollection = (ChartCollection) baseChartCollection;
            int chartCount = chartCollection.getChartCount();
            for (int j = 0; j < chartCount; j++) {
                ChartProvider chartProvider = chartCollection.getChart(j, ChartProvider.class);
                if (chartProvider instanceof Chart) {
                    Chart chart = (Chart) chartProvider;
                    consumer.accept(chart);
                }
            }
        }
    }

    /**
     * The consumer fills a scratch list, which is then merged into the set so duplicates collapse.
     * For example, a consumer adding [a, b, a] leaves {a, b} in result.
     */
    public static void search(Set<String> result, Consumer<List<String>> consumer) {
        List<String> temp = new ArrayList<>();
        consumer.accept(temp);
        result.addAll(temp);
    }

    /**
     * Collection-level data set names are appended first. Then, for each chart, the default
     * condition is searched, followed by each indexed condition attribute. A null plot, condition
     * collection or default attr throws inside the guard, leaving only the names added before it.
     */
    public static void searchDsNames(BaseChartCollection baseChartCollection, List<String> dsNames) {
        compatibleSearch(() -> {
            Set<String> chartDsNames = baseChartCollection.getDataSetNames();
            dsNames.addAll(chartDsNames);
            search(baseChartCollection, chart -> {
                Plot plot = chart.getPlot();
                ConditionCollection conditionCollection = plot.getConditionCollection();
                ConditionAttr defaultAttr = conditionCollection.getDefaultAttr();
                AbstractCondition condition = defaultAttr.getCondition();
                searchCondition(condition, dsNames);
                for (int i = 0; i < conditionCollection.getConditionAttrSize(); i++) {
                    ConditionAttr conditionAttr = conditionCollection.getConditionAttr(i);
                    searchCondition(conditionAttr.getCondition(), dsNames);
                }
            });
        });
    }

    /**
     * The collection's own dealFormula runs first. Then, for each chart, come the
     * filter-definition formulas, then the link group of AbstractChart charts, then the plot
     * hyperlinks.
     */
    public static void searchFormula(BaseChartCollection baseChartCollection, FormulaProcessor formulaProcessor, ChartFormulaVisitor consumer) {
        compatibleSearch(() -> {
            baseChartCollection.dealFormula(formulaProcessor);
            search(baseChartCollection, chart -> {
                searchFilerDefinition(chart, formulaProcessor);
                if (chart instanceof AbstractChart) {
                    AbstractChart abstractChart = (AbstractChart) chart;
                    NameJavaScriptGroup linkGroup = abstractChart.getLinkGroup();
                    consumer.visit(linkGroup);
                }
                Plot plot = chart.getPlot();
                // A custom plot's sub-plots are visited first. The custom plot itself still goes
                // through dealPlot below, so its own hyperlinks are visited as well.
                if (plot instanceof VanChartCustomPlot) {
                    VanChartCustomPlot vanChartCustomPlot = (VanChartCustomPlot) plot;
                    List<VanChartPlot> customPlotList = vanChartCustomPlot.getCustomPlotList();
                    for (VanChartPlot vanChartPlot : customPlotList) {
                        dealPlot(vanChartPlot, consumer);
                    }
                }
                dealPlot(plot, consumer);
            });
        });
    }

    /**
     * The two guarded passes are independent: a failure while walking filter definitions does not
     * stop the addConnectionNames call, and the reverse also holds.
     */
    public static void searchConnNames(BaseChartCollection baseChartCollection, List<String> connNames) {
        compatibleSearch(() -> search(baseChartCollection, chart -> {
            TopDefinitionProvider filterDefinition = chart.getFilterDefinition();
            searchConnNames(filterDefinition, connNames);
        }));
        // 通过反射调用，方法不存在时忽略
        compatibleSearch(() -> Reflect.on(baseChartCollection).call("addConnectionNames", connNames).get());
    }

    /**
     * 兼容性处理
     */
    private static void compatibleSearch(Runnable runnable) {
        // The fallback is empty, so after a failure the error is logged and nothing else runs.
        compatibleSearch(runnable, () -> {
        });
    }

    /**
     * Catching Throwable also covers Errors such as NoSuchMethodError or NoClassDefFoundError. The
     * fallback runs through the one-argument overload, so a failing fallback is logged and
     * swallowed as well. Side effects the runnable made before it failed are not undone.
     */
    private static void compatibleSearch(Runnable runnable, Runnable alter) {
        try {
            runnable.run();
        } catch (Throwable e) {
            AppReuseLogger.getLogger().debug("compatible search, ignore", e);
            compatibleSearch(alter);
        }
    }

    /**
     * Recurses through ListCondition joins to any depth. ObjectCondition and CommonCondition
     * contribute through their Compare. Any other type, and null, adds nothing, because instanceof
     * is false for null.
     */
    private static void searchCondition(AbstractCondition condition, List<String> dsNames) {
        if (condition instanceof ObjectCondition) {
            ObjectCondition objectCondition = (ObjectCondition) condition;
            Compare compare = objectCondition.getCompare();
            searchCompare(dsNames, compare);
        } else if (condition instanceof CommonCondition) {
            CommonCondition commonCondition = (CommonCondition) condition;
            Compare compare = commonCondition.getCompare();
            searchCompare(dsNames, compare);
        } else if (condition instanceof ListCondition) {
            ListCondition listCondition = (ListCondition) condition;
            for (int i = 0; i < listCondition.getJoinConditionCount(); i++) {
                JoinCondition joinCondition = listCondition.getJoinCondition(i);
                Condition jcCondition = joinCondition.getCondition();
                // A join entry whose condition is not an AbstractCondition is skipped.
                if (jcCondition instanceof AbstractCondition) {
                    searchCondition((AbstractCondition) jcCondition, dsNames);
                }
            }
        }
    }

    /**
     * Only a compare value that is a SimpleDSColumn yields a name, and its data set name is added
     * as is, even when it is null or already listed.
     */
    private static void searchCompare(List<String> dsNames, Compare compare) {
        Object value = compare.getValue();
        if (value instanceof SimpleDSColumn) {
            SimpleDSColumn simpleDSColumn = (SimpleDSColumn) value;
            String dsName = simpleDSColumn.getDsName();
            dsNames.add(dsName);
        }
    }

    /**
     * Formulas from the category present and then the series present are gathered into one list
     * and handed to the processor in that order. A box-table definition's result and detailed
     * definitions then process formulas themselves.
     */
    private static void searchFilerDefinition(Chart chart, FormulaProcessor formulaProcessor) {
        TopDefinitionProvider filterDefinition = chart.getFilterDefinition();
        if (filterDefinition != null) {
            Present categoryPresent = filterDefinition.getCategoryPresent();
            Present seriesPresent = filterDefinition.getSeriesPresent();
            List<String> formulaList = new ArrayList<>();
            if (categoryPresent != null) {
                formulaList.addAll(FormulaSearchExecutorFactory.search(categoryPresent, ResourceType.PRESENT));
            }
            if (seriesPresent != null) {
                formulaList.addAll(FormulaSearchExecutorFactory.search(seriesPresent, ResourceType.PRESENT));
            }
            for (String formula : formulaList) {
                formulaProcessor.dealWith(formula);
            }
        }
        // Because instanceof is false for null, this runs only for a non-null box definition.
        if (filterDefinition instanceof VanBoxTableDefinition) {
            VanBoxTableDefinition vanBoxTableDefinition = (VanBoxTableDefinition) filterDefinition;
            VanBoxTableResultDefinition resultDefinition = vanBoxTableDefinition.getResultDefinition();
            resultDefinition.dealFormula(formulaProcessor);
            NormalTableDataDefinition detailedDefinition = vanBoxTableDefinition.getDetailedDefinition();
            detailedDefinition.dealFormula(formulaProcessor);
        }
    }

    /**
     * Visit order: for a custom-type map plot, the area, line and point links come first; then the
     * drill-up link for a drill map plot; then the hot hyperlink, which every plot gets.
     */
    private static void dealPlot(Plot plot, ChartFormulaVisitor consumer) {
        if (isCustomMapPlot(plot)) {
            consumer.visit(((VanChartMapPlot) plot).getAreaHotHyperLink());
            consumer.visit(((VanChartMapPlot) plot).getLineHotHyperLink());
            consumer.visit(((VanChartMapPlot) plot).getPointHotHyperLink());
        }
        if (plot instanceof VanChartDrillMapPlot) {
            consumer.visit(((VanChartDrillMapPlot) plot).getDrillUpHyperLink());
        }
        NameJavaScriptGroup javaScriptGroup = plot.getHotHyperLink();
        consumer.visit(javaScriptGroup);
    }

    /**
     * A map plot of any other MapType is not treated as custom, so its area, line and point links
     * are not visited.
     */
    private static boolean isCustomMapPlot(Plot plot) {
        return plot instanceof VanChartMapPlot && ((VanChartMapPlot) plot).getMapType() == MapType.CUSTOM;
    }

    /**
     * Unlike the formula search, a box table's result and detailed definitions are walked
     * recursively through this same method, so their own presents are searched and a null part
     * returns early.
     */
    private static void searchConnNames(TopDefinitionProvider topDefinitionProvider, List<String> connNames) {
        // A chart or box part without a definition has no names, as in searchFilerDefinition.
        if (topDefinitionProvider == null) {
            return;
        }
        Present categoryPresent = topDefinitionProvider.getCategoryPresent();
        if (categoryPresent != null) {
            connNames.addAll(ConnectionSearchExecutorFactory.search(categoryPresent, ResourceType.PRESENT));
        }
        Present seriesPresent = topDefinitionProvider.getSeriesPresent();
        if (seriesPresent != null) {
            connNames.addAll(ConnectionSearchExecutorFactory.search(seriesPresent, ResourceType.PRESENT));
        }
        if (topDefinitionProvider instanceof VanBoxTableDefinition) {
            VanBoxTableDefinition vanBoxTableDefinition = (VanBoxTableDefinition) topDefinitionProvider;
            VanBoxTableResultDefinition resultDefinition = vanBoxTableDefinition.getResultDefinition();
            searchConnNames(resultDefinition, connNames);
            NormalTableDataDefinition detailedDefinition = vanBoxTableDefinition.getDetailedDefinition();
            searchConnNames(detailedDefinition, connNames);
        }
    }

    /**
     * The base visit does nothing; override it to act on each hyperlink group.
     */
    public static class ChartFormulaVisitor {
        public void visit(NameJavaScriptGroup group) {
        }
    }

}
