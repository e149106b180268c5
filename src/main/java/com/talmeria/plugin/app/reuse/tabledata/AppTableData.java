package com.talmeria.plugin.app.reuse.tabledata;

import com.fr.data.impl.DBTableData;

/**
 * Table data of the "app" type: a query on a data connection. A new one has no connection yet, so
 * its pane picks one: the app's own database "AppData" in an app template, else the recent or
 * first listed connection.
 */
public class AppTableData extends DBTableData {

    private static final long serialVersionUID = 5161843070243412297L;
}
