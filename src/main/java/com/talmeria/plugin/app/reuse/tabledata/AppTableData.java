package com.talmeria.plugin.app.reuse.tabledata;

import com.fr.data.impl.DBTableData;
import com.talmeria.plugin.app.reuse.data.AppNameDatabaseConnection;

/**
 * Table data of the "app" type: a query on a data connection, at first the app's own database
 * "AppData".
 */
public class AppTableData extends DBTableData {

    private static final long serialVersionUID = 5161843070243412297L;

    public AppTableData() {
        setDatabase(new AppNameDatabaseConnection("AppData"));
    }
}
