package com.talmeria.plugin.app.reuse.extension.check;

import com.fr.base.TableData;
import com.fr.data.impl.DBTableData;
import com.talmeria.plugin.app.reuse.example.exception.ExampleRuntimeException;
import com.talmeria.plugin.app.reuse.utils.ReuseAppDataParserImpl;

import java.sql.Connection;

/**
 * Export check of table data on the app database ("AppData"): that database must open. Table data
 * on other connections are left to ConnectionChecker.
 */
public class AppConnectionCheck {

    public static final AppConnectionCheck INSTANCE = new AppConnectionCheck();

    public boolean accept(TableData tableData) {
        return new ReuseAppDataParserImpl().isAppData(tableData);
    }

    public void check(TableData tableData) {
        try (Connection ignored = ((DBTableData) tableData).getDatabase().createConnection()) {
            // opening it is the check
        } catch (Exception e) {
            throw new ExampleRuntimeException(e.getMessage(), e);
        }
    }
}
