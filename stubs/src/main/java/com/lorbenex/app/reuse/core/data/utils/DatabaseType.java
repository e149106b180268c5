// Stand-in for the reuse engine's database kinds.
package com.lorbenex.app.reuse.core.data.utils;

public enum DatabaseType {
    MYSQL,
    ORACLE,
    SQL_SERVER,
    POSTGRESQL,
    H2
}
