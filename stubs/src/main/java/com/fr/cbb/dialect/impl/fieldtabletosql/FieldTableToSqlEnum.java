// Stand-in for the host's FieldTableToSqlEnum.
package com.fr.cbb.dialect.impl.fieldtabletosql;

public class FieldTableToSqlEnum {
}
