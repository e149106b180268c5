package com.talmeria.plugin.app.reuse.example.core;

import com.lorbenex.app.reuse.core.data.utils.DatabaseType;
import com.fr.cbb.dialect.AbstractDialect;
import com.talmeria.plugin.app.reuse.data.engine.AppDBRegistry;
import com.talmeria.plugin.app.reuse.example.h2.H2ExampleDB;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Dialect creator ("DialectCreator" injection) for the example database: an H2 connection gets
 * the dialect registered for H2 in AppDBRegistry. Any other connection gets null and is left to
 * the other creators.
 */
public class ExampleDBDialectCreator {

    public AbstractDialect generate(Connection connection) throws SQLException {
        String url = connection.getMetaData().getURL();
        if (url == null || !url.startsWith(H2ExampleDB.CONNECT_URL_PREFIX)) {
            return null;
        }
        return AppDBRegistry.getInstance().getDialect(DatabaseType.H2);
    }
}
