package com.talmeria.plugin.app.reuse.data.dialect.h2;

import java.sql.Types;

/**
 * Column types of the H2 app database, used by H2CustomDialect.
 */
public class H2CustomColumnDialect {

    // H2's longest character string; a longer declared length (e.g. PostgreSQL's text) is left out.
    private static final int MAX_LENGTH = 1048576;

    /**
     * The H2 column type for a JDBC type. A length or precision of 0 or less is left out; types
     * H2 has no match for are kept as text.
     */
    public String getColumnType(int jdbcType, int precision, int scale) {
        switch (jdbcType) {
            case Types.CHAR:
            case Types.NCHAR:
                return precision > MAX_LENGTH ? "VARCHAR" : precision > 0 ? "CHAR(" + precision + ")" : "CHAR";
            case Types.CLOB:
            case Types.NCLOB:
            case Types.LONGVARCHAR:
            case Types.LONGNVARCHAR:
                return "CLOB";
            case Types.BINARY:
            case Types.VARBINARY:
                return "VARBINARY";
            case Types.BLOB:
            case Types.LONGVARBINARY:
                return "BLOB";
            case Types.BIT:
            case Types.BOOLEAN:
                return "BOOLEAN";
            case Types.TINYINT:
            case Types.SMALLINT:
                return "SMALLINT";
            case Types.INTEGER:
                return "INTEGER";
            case Types.BIGINT:
                return "BIGINT";
            case Types.REAL:
                return "REAL";
            case Types.FLOAT:
            case Types.DOUBLE:
                return "DOUBLE PRECISION";
            case Types.NUMERIC:
            case Types.DECIMAL:
                return precision > 0 ? "DECIMAL(" + precision + "," + Math.max(scale, 0) + ")" : "DECIMAL";
            case Types.DATE:
                return "DATE";
            case Types.TIME:
                return "TIME";
            case Types.TIME_WITH_TIMEZONE:
                return "TIME WITH TIME ZONE";
            case Types.TIMESTAMP:
                return "TIMESTAMP";
            case Types.TIMESTAMP_WITH_TIMEZONE:
                return "TIMESTAMP WITH TIME ZONE";
            default:
                return precision > 0 && precision <= MAX_LENGTH ? "VARCHAR(" + precision + ")" : "VARCHAR";
        }
    }
}
