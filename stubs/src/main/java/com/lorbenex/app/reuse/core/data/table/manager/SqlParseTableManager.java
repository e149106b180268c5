// Stand-in for the reuse engine's manager that parses queries into the tables they read.
package com.lorbenex.app.reuse.core.data.table.manager;

import com.lorbenex.app.reuse.core.data.table.DBReuseTable;
import com.lorbenex.app.reuse.core.data.table.parse.DBSqlParsedReuseTable;
import com.lorbenex.app.reuse.core.data.table.parse.SqlParsePrepareTable;
import com.lorbenex.app.reuse.core.log.AppReuseLogger;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.util.TablesNamesFinder;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class SqlParseTableManager<P extends SqlParsePrepareTable<?>, R extends DBSqlParsedReuseTable> {

    private final Map<String, P> prepareTables = new LinkedHashMap<>();
    private final Map<String, Set<R>> parsedTables = new HashMap<>();

    public void registerAll(Collection<? extends P> tables) {
        for (P table : tables) {
            prepareTables.put(table.getId(), table);
        }
    }

    public void parse() {
        for (Map.Entry<String, P> entry : prepareTables.entrySet()) {
            P prepareTable = entry.getValue();
            Set<R> tables = new LinkedHashSet<>();
            try {
                String sql = prepareTable.getQuery();
                String previous;
                do {
                    previous = sql;
                    sql = sql.replaceAll("\\$\\{[^{}]*\\}", "0");
                } while (!sql.equals(previous));
                for (String name : new TablesNamesFinder().getTableList(CCJSqlParserUtil.parse(sql))) {
                    String[] parts = name.split("\\.");
                    String table = parts[parts.length - 1];
                    if (parts.length >= 3) {
                        DBReuseTable dbTable = new DBReuseTable(prepareTable.getConnection(), parts[parts.length - 3], parts[parts.length - 2], table, prepareTable.getDatabaseType());
                        tables.add(buildParsedReuseTable(dbTable, prepareTable));
                    } else {
                        tables.add(buildParsedReuseTable(prepareTable, parts.length == 2 ? parts[0] : prepareTable.getSchemaName(), table));
                    }
                }
            } catch (Exception e) {
                AppReuseLogger.getLogger().error("parse sql failed: " + prepareTable.getQuery(), e);
            }
            parsedTables.put(entry.getKey(), tables);
        }
    }

    public Set<R> getParsedTables(String id) {
        Set<R> tables = parsedTables.get(id);
        return tables == null ? Collections.<R>emptySet() : tables;
    }

    protected abstract R buildParsedReuseTable(DBReuseTable dbReuseTable, P prepareTable);

    protected abstract R buildParsedReuseTable(P prepareTable, String schemaName, String tableName);
}
