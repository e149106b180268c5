/*
 * Builds SQL for an H2 database by extending the MySQL dialect, with MySQL8Executor designated as
 * its executor and H2CustomColumnDialect handling columns. Table and column identifiers are
 * wrapped in double quotes rather than the parent's quoting, and supportSchema reports true. As a
 * result, transformTable can emit a schema-qualified name, and createInsert assembles a
 * parameterized INSERT from these helpers.
 */
package com.talmeria.plugin.app.reuse.data.dialect.h2;

import com.lorbenex.app.reuse.utils.ReuseUtils;
import com.fr.cbb.dialect.entity.Column;
import com.fr.cbb.dialect.entity.Table;
import com.fr.cbb.dialect.executor.DesignateExecutor;
import com.fr.cbb.dialect.executor.impl.MySQL8Executor;
import com.fr.cbb.dialect.impl.MySQLDialect;
import com.fr.cbb.dialect.impl.fieldtabletosql.FieldTableToSqlEnum;
import com.fr.stable.StringUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

/**
 * @Description H2 数据库的方言
 */
@DesignateExecutor(MySQL8Executor.class)
public class H2CustomDialect extends MySQLDialect {

	protected String transformColumnOrTable(@NotNull String name) {
		// Delegates quoting to the double-quote executor of FieldTableToSqlEnum.
		return FieldTableToSqlEnum.COLUMN_2_SQL_WITH_DOUBLE_QUOTE_EXECUTOR.transformColumnOrTable(name);
	}

	/**
	 * 是否支持schema
	 *
	 * @return 支持返回true，不支持返回false
	 */
	public boolean supportSchema() {
		return Boolean.TRUE;
	}

	public String transformTable(Table table) {
		String schema = table.getSchema();
		// With a non-empty schema the result is two double-quoted parts joined by a dot; otherwise
		// it is just the quoted table name. Each part passes through
		// ReuseUtils.getNameWithoutQuota first.
		if (StringUtils.isNotEmpty(schema)) {
			return String.format("\"%s\".\"%s\"", ReuseUtils.getNameWithoutQuota(table.getSchema()), ReuseUtils.getNameWithoutQuota(table.getName()));
		}
		return String.format("\"%s\"", ReuseUtils.getNameWithoutQuota(table.getName()));
	}

	/**
	 * 生成插入语句
	 */
	public String createInsert(Table table, List<Column> columns) {
		// Column names and value holders are built from the same list in the same order, so the
		// i-th name lines up with the i-th placeholder. For columns a and b the result is INSERT
		// INTO table (a,b) VALUES(ha,hb), with each name quoted by transformColumn and each holder
		// from getValueHolder.
		List<String> columnNames = columns.stream().map(Column::getName).collect(Collectors.toList());
		String insertString = "INSERT INTO %s (%s) VALUES(%s)";
		return String.format(insertString,
				transformTable(table),
				StringUtils.join(",", columnNames.stream().map(columnName -> transformColumn(columnName)).collect(Collectors.toList()).toArray(new String[0])),
				StringUtils.join(",",
						columns.stream().map(column -> getValueHolder(column)).collect(Collectors.toList()).toArray(new String[0])
				));
	}

	public H2CustomDialect() {
		super(new H2CustomColumnDialect());
	}


}
