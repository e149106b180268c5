package com.talmeria.plugin.app.reuse.utils;

import com.lorbenex.app.reuse.utils.ReuseFileUtils;
import com.fr.base.TableData;
import com.fr.data.impl.Connection;
import com.fr.data.impl.DBTableData;
import com.fr.data.impl.NameDatabaseConnection;
import com.fr.stable.StringUtils;
import com.talmeria.plugin.app.reuse.example.h2.H2ExampleDB;
import com.talmeria.plugin.app.reuse.example.utils.ExampleDBFileUtils;

/**
 * Tells the reuse engine which table data read an app's own database, and where that file is.
 */
public class ReuseAppDataParserImpl {

    public boolean isAppData(TableData tableData) {
        if (!(tableData instanceof DBTableData)) {
            return false;
        }
        Connection database = ((DBTableData) tableData).getDatabase();
        return database instanceof NameDatabaseConnection
                && "AppData".equals(((NameDatabaseConnection) database).getName());
    }

    /**
     * Workspace path of the database file of the app the template at tplPath belongs to, e.g.
     * "reportlets/demo/appdata.mv.db"; empty when the template is in no app directory.
     */
    public String parseDBFile(String tplPath) {
        String dir = ExampleDBFileUtils.getDBFileParentDirName(tplPath);
        return StringUtils.isEmpty(dir) ? StringUtils.EMPTY : ReuseFileUtils.pathJoin(dir, H2ExampleDB.APP_DB_FILE);
    }
}
