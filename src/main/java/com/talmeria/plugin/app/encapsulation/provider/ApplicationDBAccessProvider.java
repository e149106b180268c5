package com.talmeria.plugin.app.encapsulation.provider;

import com.fr.stable.StableUtils;
import com.fr.workspace.WorkContext;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Database access of the packaged applications. The plug-in's tables live in one H2 file under
 * the workspace (embed/appshare); each call opens its own connection, and the caller closes it.
 */
public class ApplicationDBAccessProvider {

    public static final String TABLE = "fine_app_share_application";

    private static final String DDL = "CREATE TABLE IF NOT EXISTS " + TABLE
            + " (id VARCHAR(64) PRIMARY KEY, application_name VARCHAR(255), creator VARCHAR(255),"
            + " create_time BIGINT, props CLOB, apps CLOB, cover BLOB)";

    public static Connection connect() throws Exception {
        return connect(DDL);
    }

    /**
     * Opens the plug-in's database and creates the table of the given DDL when it is missing.
     */
    public static Connection connect(String ddl) throws Exception {
        Class.forName("org.h2.Driver");
        String path = StableUtils.pathJoin(WorkContext.getCurrent().getPath(), "embed", "appshare");
        Connection connection = DriverManager.getConnection("jdbc:h2:" + path, "sa", "");
        try (Statement statement = connection.createStatement()) {
            statement.execute(ddl);
        } catch (SQLException e) {
            connection.close();
            throw e;
        }
        return connection;
    }
}
