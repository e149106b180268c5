/*
 * After export analysis, replaces each business analysis's database tables with a merged set in
 * which SQL query tables give way to the tables their queries read. accept enables this only for
 * export type "2", and after does the work. minimizeTableFields pools every SqlParsePrepareTable
 * into one FRSqlParseTableManager, registers them and parses once. updateTable then rewrites each
 * analysis's table set through mergeDBTable, which unions the columns of tables that share an id.
 */
package com.lorbenex.app.reuse.core.extension.lifecycle.impl;

import com.lorbenex.app.reuse.bean.ReuseExportOptions;
import com.lorbenex.app.reuse.core.analyze.AnalyzeContext;
import com.lorbenex.app.reuse.core.base.ExportOptionsKey;
import com.lorbenex.app.reuse.core.biz.analyze.BizExportAnalysis;
import com.lorbenex.app.reuse.core.biz.analyze.data.DataAnalysis;
import com.lorbenex.app.reuse.core.data.ReuseTable;
import com.lorbenex.app.reuse.core.data.table.DBReuseTable;
import com.lorbenex.app.reuse.core.data.table.FRSqlParsedReuseTable;
import com.lorbenex.app.reuse.core.data.table.SqlParsePrepareTable;
import com.lorbenex.app.reuse.core.data.table.manager.FRSqlParseTableManager;
import com.lorbenex.app.reuse.core.data.table.parse.DBSqlParsedReuseTable;
import com.lorbenex.app.reuse.core.extension.lifecycle.ExportAnalyzeLifeCycle;
import com.lorbenex.app.reuse.core.log.AppReuseLogger;
import com.finebi.cbb.utils.CollectionUtils;
import com.fr.cbb.dialect.entity.Column;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class ReuseTableSqlParseLifeCycle implements ExportAnalyzeLifeCycle {

    @Override
    public void before(AnalyzeContext context) {

    }

    @Override
    public void after(AnalyzeContext context) {
        minimizeTableFields(context);
    }

    @Override
    public boolean accept(AnalyzeContext context) {
        ReuseExportOptions options = context.getExportBean().getOptions();
        // Comparing from the literal side means a null from optOption just fails the check.
        return options != null && "2".equals(options.optOption(ExportOptionsKey.DefaultExportOptions.EXPORT_TYPE, ""));
    }

    private void minimizeTableFields(AnalyzeContext analyzeContext) {
        // Prepare tables from all analyses are pooled so one manager parses them in a single pass;
        // the set drops entries equal to each other.
        Set<SqlParsePrepareTable> prepareTableSet = analyzeContext.getBizAnalysisMap().values().
                stream().
                map(BizExportAnalysis::getDataAnalysis).
                map(DataAnalysis::getTables).
                flatMap(Collection::stream).
                filter(reuseTable -> reuseTable instanceof SqlParsePrepareTable).
                map(reuseTable -> (SqlParsePrepareTable) reuseTable).
                collect(Collectors.toSet());
        // With no prepare tables nothing is rewritten, so even plain DB tables stay unmerged.
        if (CollectionUtils.isNotEmpty(prepareTableSet)) {
            FRSqlParseTableManager sqlParseTableManager = new FRSqlParseTableManager();
            sqlParseTableManager.registerAll(prepareTableSet);
            // parse runs after every table is registered and before updateTable looks results up
            // by prepare-table id.
            sqlParseTableManager.parse();
            updateTable(analyzeContext, sqlParseTableManager);
        }
    }

    private void updateTable(AnalyzeContext analyzeContext, FRSqlParseTableManager sqlParseTableManager) {
        Map<String, BizExportAnalysis> bizAnalysisMap = analyzeContext.getBizAnalysisMap();
        for (Map.Entry<String, BizExportAnalysis> analysisEntry : bizAnalysisMap.entrySet()) {
            Set<ReuseTable> tables = analysisEntry.getValue().getDataAnalysis().getTables();
            // The map is rebuilt for each analysis, so the same id in two analyses is neither
            // merged nor checked for conflict across them.
            Map<String, DBReuseTable> dbTables = new HashMap<>();
            // An explicit iterator lets DB tables be removed during the walk; non-DB tables stay
            // in the set.
            for (Iterator<ReuseTable> iterator = tables.iterator(); iterator.hasNext(); ) {
                ReuseTable reuseTable = iterator.next();
                if (reuseTable instanceof DBReuseTable) {
                    DBReuseTable dbTable = (DBReuseTable) reuseTable;
                    if (reuseTable instanceof SqlParsePrepareTable) {
                        SqlParsePrepareTable prepareTable = (SqlParsePrepareTable) reuseTable;
                        // The prepare table is replaced by the tables parsed from its query; an
                        // empty result means it contributes nothing but is still removed.
                        Set<FRSqlParsedReuseTable> sqlParsedTables = sqlParseTableManager.getParsedTables(prepareTable.getId());
                        for (FRSqlParsedReuseTable sqlParsedTable : sqlParsedTables) {
                            mergeDBTable(sqlParsedTable, dbTables);
                        }
                    } else {
                        mergeDBTable(dbTable, dbTables);
                    }
                    iterator.remove();
                }
            }
            // Merged tables are added only after the loop, since adding to the set mid-iteration
            // would break the iterator.
            tables.addAll(dbTables.values());
        }
    }

    /**
     * Stores dbTable under its id, merging with any earlier entry. Example: earlier columns [id,
     * name] and new [name, age] give [id, name, age], where name is the new table's column but
     * keeps its first position.
     */
    private static void mergeDBTable(DBReuseTable dbTable, Map<String, DBReuseTable> finalTables) {
        dbTable.fix();
        String tableId = dbTable.getId();
        if (finalTables.containsKey(tableId)) {
            DBReuseTable aTable = finalTables.get(tableId);
            DBReuseTable bTable = dbTable;
            // Same id on different connection keys cannot be reconciled, so the whole update
            // aborts.
            if (!Objects.equals(aTable.getConnection().getKey(), bTable.getConnection().getKey())) {
                throw new TableConflictException(tableId);
            }
            List<Column> aColumns = getColumns(aTable);
            List<Column> bColumns = getColumns(bTable);
            //合并字段，使用 LinkedHashMap 防止顺序问题
            Map<String, Column> mergeColumns = new LinkedHashMap<>();
            aColumns.forEach(column -> {
                mergeColumns.put(column.getName(), column);
            });
            bColumns.forEach(column -> {
                mergeColumns.put(column.getName(), column);
            });
            // A fresh table built from the new table's coordinates replaces the entry, so neither
            // input is changed.
            DBSqlParsedReuseTable parsedTable = new DBSqlParsedReuseTable(dbTable.getConnection(), dbTable.getDatabaseName(), dbTable.getSchemaName(), dbTable.getTableName(), dbTable.getDatabaseType());
            parsedTable.setColumnList(new ArrayList<>(mergeColumns.values()));
            parsedTable.markFinished();
            finalTables.put(tableId, parsedTable);
        } else {
            finalTables.put(tableId, dbTable);
        }
    }

    /**
     * A failed column lookup is logged at debug level and counts as no columns, so the merge keeps
     * the other table's columns.
     */
    private static List<Column> getColumns(DBReuseTable table) {
        try {
            return table.getColumnInfo();
        } catch (Exception e) {
            AppReuseLogger.getLogger().debug("get column failed", e);
            return new ArrayList<>();
        }
    }
}
