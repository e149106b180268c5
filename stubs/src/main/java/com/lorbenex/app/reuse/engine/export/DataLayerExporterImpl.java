// Stand-in for the reuse engine's default data layer exporter: the analysed database tables go into an H2 file in the package.
package com.lorbenex.app.reuse.engine.export;

import com.fr.base.TableData;
import com.fr.cbb.dialect.AbstractDialect;
import com.fr.cbb.dialect.entity.Column;
import com.fr.cbb.dialect.entity.Table;
import com.fr.plugin.injectable.PluginModule;
import com.lorbenex.app.reuse.core.biz.analyze.BizExportAnalysis;
import com.lorbenex.app.reuse.core.data.DataLayerExporter;
import com.lorbenex.app.reuse.core.data.ReuseTable;
import com.lorbenex.app.reuse.core.data.table.DBReuseTable;
import com.lorbenex.app.reuse.core.data.table.parse.SqlParsePrepareTable;
import com.lorbenex.app.reuse.core.export.ReuseExportContext;
import com.lorbenex.app.reuse.core.extension.data.DBColumnTypeExtensionManager;
import com.lorbenex.app.reuse.utils.ReuseAppDataParseHelper;
import com.lorbenex.app.reuse.utils.ReuseFileUtils;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class DataLayerExporterImpl implements DataLayerExporter {

    private static final String DB_FILE = "data/appdata";

    @Override
    public void export(ReuseExportContext context) throws Exception {
        Map<String, DBReuseTable> tables = new LinkedHashMap<>();
        for (BizExportAnalysis analysis : context.getAnalysisMap().values()) {
            for (ReuseTable table : analysis.getDataAnalysis().getTables()) {
                if (table instanceof DBReuseTable && !(table instanceof SqlParsePrepareTable)) {
                    DBReuseTable first = tables.putIfAbsent(((DBReuseTable) table).getId(), (DBReuseTable) table);
                    if (first != null && !first.getConnection().getKey().equals(((DBReuseTable) table).getConnection().getKey())) {
                        // The plug-in's conflict, as one template's clash fails in its table merge.
                        throw (RuntimeException) Class.forName("com.lorbenex.app.reuse.core.extension.lifecycle.impl.TableConflictException", true,
                                getClass().getClassLoader()).getConstructor(String.class).newInstance(first.getId());
                    }
                }
            }
        }
        File file = new File(context.getReusePack().getFolder(), DB_FILE);
        Files.createDirectories(file.getParentFile().toPath());
        copyAppData(context, new File(file.getPath() + ".mv.db"));
        if (tables.isEmpty()) {
            return;
        }
        Class.forName("org.h2.Driver");
        try (Connection target = DriverManager.getConnection("jdbc:h2:" + file.getAbsolutePath() + ";USER=sa;MODE=MYSQL;DATABASE_TO_UPPER=false")) {
            AbstractDialect dialect = dialect(target);
            for (DBReuseTable table : tables.values()) {
                copy(table, target, dialect);
            }
        }
    }

    // The database file of an app, where the app data parser (isAppData, parseDBFile) names one for a template's data set, goes into the package as it is.
    private static void copyAppData(ReuseExportContext context, File target) throws Exception {
        Object parser = ReuseAppDataParseHelper.get();
        if (parser == null) {
            return;
        }
        for (Map.Entry<String, BizExportAnalysis> entry : context.getAnalysisMap().entrySet()) {
            for (TableData tableData : entry.getValue().getDataAnalysis().getTableDatas().values()) {
                String db = (Boolean) parser.getClass().getMethod("isAppData", TableData.class).invoke(parser, tableData)
                        ? (String) parser.getClass().getMethod("parseDBFile", String.class).invoke(parser, entry.getKey()) : "";
                if (!db.isEmpty() && !target.exists()) {
                    Files.copy(new File(ReuseFileUtils.absolutePath(db)).toPath(), target.toPath());
                }
            }
        }
    }

    private static AbstractDialect dialect(Connection target) throws Exception {
        for (Object creator : PluginModule.ExtraCore.getAgent().getArray("DialectCreator")) {
            Object dialect = creator.getClass().getMethod("generate", Connection.class).invoke(creator, target);
            if (dialect instanceof AbstractDialect) {
                return (AbstractDialect) dialect;
            }
        }
        throw new IllegalStateException("no dialect for " + target.getMetaData().getURL());
    }

    /**
     * The H2 type that the column type extension of the source's database gives for the column's type name, unless the
     * dialect's type is that one with its length.
     */
    private static String columnType(DBReuseTable table, ResultSetMetaData meta, int column, String dialectType) throws Exception {
        for (Object extension : DBColumnTypeExtensionManager.getAll()) {
            if (extension.getClass().getMethod("getDatabaseType").invoke(extension) == table.getDatabaseType()) {
                String type = String.valueOf(extension.getClass().getMethod("toH2Type", String.class).invoke(extension, meta.getColumnTypeName(column)));
                return type.equalsIgnoreCase(meta.getColumnTypeName(column)) || dialectType.startsWith(type + "(") ? dialectType : type;
            }
        }
        return dialectType;
    }

    private static void copy(DBReuseTable table, Connection target, AbstractDialect dialect) throws Exception {
        List<Column> columns = table.getColumnInfo();
        if (columns.isEmpty()) {
            return;
        }
        try (Connection source = table.createConnection(); Statement statement = source.createStatement()) {
            String quote = source.getMetaData().getIdentifierQuoteString().trim();
            String from = quote + DBReuseTable.storedName(source, table.getTableName()) + quote;
            if (table.getSchemaName() != null) {
                from = quote + DBReuseTable.storedName(source, table.getSchemaName()) + quote + "." + from;
            }
            String select = columns.stream().map(c -> quote + c.getName() + quote).collect(Collectors.joining(","));
            try (ResultSet rs = statement.executeQuery("SELECT " + select + " FROM " + from)) {
                ResultSetMetaData meta = rs.getMetaData();
                Table targetTable = new Table(null, table.getTableName());
                StringBuilder create = new StringBuilder("CREATE TABLE ").append(dialect.transformTable(targetTable)).append(" (");
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    create.append(i > 1 ? "," : "").append(dialect.transformColumn(columns.get(i - 1).getName())).append(' ')
                            .append(columnType(table, meta, i, dialect.getColumnType(meta.getColumnType(i), meta.getPrecision(i), meta.getScale(i))));
                }
                try (Statement ddl = target.createStatement()) {
                    ddl.execute(create.append(")").toString());
                }
                try (PreparedStatement insert = target.prepareStatement(dialect.createInsert(targetTable, columns))) {
                    while (rs.next()) {
                        for (int i = 1; i <= meta.getColumnCount(); i++) {
                            insert.setObject(i, rs.getObject(i));
                        }
                        insert.addBatch();
                    }
                    insert.executeBatch();
                }
            }
        }
    }
}
