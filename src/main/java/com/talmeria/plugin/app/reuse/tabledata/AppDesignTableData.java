/*
 * Provides a DB table data whose connection is always an AppDesignDatabaseConnection. The
 * getDatabase override wraps any other connection on first access. The special name "AppData"
 * resolves to an example database found through a path. previewWrapper sets that path from the
 * directory of the template currently being edited. Any other name is looked up in
 * ConnectionConfig. The copy constructor converts a plain DBTableData into this type.
 */
package com.talmeria.plugin.app.reuse.tabledata;

import com.fr.data.impl.Connection;
import com.fr.data.impl.DBTableData;
import com.fr.data.impl.NameDatabaseConnection;
import com.fr.design.file.HistoryTemplateListCache;
import com.fr.design.mainframe.JTemplate;
import com.fr.file.ConnectionConfig;
import com.fr.locale.InterProviderFactory;
import com.fr.stable.DBConnectionNotFoundException;
import com.talmeria.plugin.app.reuse.example.ExampleDB;
import com.talmeria.plugin.app.reuse.example.ExampleUtils;
import com.talmeria.plugin.app.reuse.example.core.ExampleDBConnection;
import com.talmeria.plugin.app.reuse.example.utils.ExampleDBFileUtils;

public class AppDesignTableData extends DBTableData {

    private static final long serialVersionUID = -672204731540158744L;

    public AppDesignTableData() {
    }

    /**
     * A named source connection keeps its name, so it still resolves through ConnectionConfig. Any
     * other connection type becomes the default "AppData" connection. All remaining settings are
     * taken from the source through its getters.
     */
    public AppDesignTableData(DBTableData tableData) {
        if (tableData.getDatabase() instanceof NameDatabaseConnection) {
            this.setDatabase(new AppDesignDatabaseConnection(((NameDatabaseConnection)tableData.getDatabase()).getName()));
        } else {
            this.setDatabase(new AppDesignDatabaseConnection());
        }
        this.setQuery(tableData.getQuery());
        this.setData(tableData.getData());
        this.setId(tableData.getId());
        this.setName(tableData.getName());
        this.setDsName(tableData.getDsName());
        this.setDesensitizationConfig(tableData.getDesensitizationConfig());
        this.setNameSpace(tableData.getNameSpace());
        this.setParameters(tableData.getParameters());
        this.setScope(tableData.getScope());
        this.setStrategyConfig(tableData.getStrategyConfig());
    }

    /**
     * Mutates this instance and returns it for chaining. It goes through getDatabase, so a non-app
     * connection is replaced first and the path lands on the stored connection.
     */
    public AppDesignTableData previewWrapper() {
        this.getDatabase().setPath(getCurrentEditTemplateDir());
        return this;
    }

    private String getCurrentEditTemplateDir() {
        JTemplate<?, ?> jTemplate = HistoryTemplateListCache.getInstance().getCurrentEditingTemplate();
        // The directory is derived from the current editing template by ExampleDBFileUtils.
        return ExampleDBFileUtils.getDBFileParentDirName(jTemplate);
    }

    @Override
    public AppDesignDatabaseConnection getDatabase() {
        Connection connection = super.getDatabase();
        if (connection instanceof AppDesignDatabaseConnection) {
            return (AppDesignDatabaseConnection) connection;
        }
        // Another connection is replaced by an "AppData" one, or one of its name, and stored, so a
        // setPath on it lasts.
        AppDesignDatabaseConnection database = connection instanceof NameDatabaseConnection
                ? new AppDesignDatabaseConnection(((NameDatabaseConnection) connection).getName()) : new AppDesignDatabaseConnection();
        setDatabase(database);
        return database;
    }

    public static class AppDesignDatabaseConnection extends NameDatabaseConnection {

        private static final long serialVersionUID = 426849141156394720L;
        /**
         * Final, and returned by the getName override. This fixes the name used both for the
         * lookup in getConnect and in the failure message.
         */
        private final String name;
        /**
         * Only read when the name is "AppData". It is mutable so previewWrapper can point an
         * existing connection at a new template directory.
         */
        private String path;

        public AppDesignDatabaseConnection() {
            this.name = "AppData";
        }

        public AppDesignDatabaseConnection(String name) {
            this.name = name;
        }

        public AppDesignDatabaseConnection(String name, String path) {
            this.name = name;
            this.path = path;
        }

        @Override
        public Connection createDatabase() {
            // The connection is cached lazily in the inherited _database field. Once cached, a
            // later setPath does not change what is returned. When the lookup yields null,
            // DBConnectionNotFoundException is thrown with the localized text plus the name, and
            // the cache stays empty so the next call tries again.
            if (this._database == null) {
                Connection conn = getConnect();
                if (conn == null) {
                    throw new DBConnectionNotFoundException(InterProviderFactory.getProvider().getLocText("Fine-Core_Can_Not_Create_Connection") + ":" + this.getName());
                }
                this._database = conn;
            }
            return this._database;
        }

        private Connection getConnect() {
            Connection connection;
            // For "AppData", a new ExampleDBConnection is built over ExampleUtils.env(path) on
            // each uncached call, so this branch never returns null. For example, the name "sales"
            // instead goes to ConnectionConfig and yields null if no such connection is
            // configured.
            if ("AppData".equals(this.name)) {
                ExampleDB editorDB = ExampleUtils.env(path);
                return new ExampleDBConnection(editorDB);
            } else {
                connection = ConnectionConfig.getInstance().getConnection(this.name);
            }
            return connection;
        }

        @Override
        public String getName() {
            return this.name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

}
