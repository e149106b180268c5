package com.talmeria.plugin.app.reuse.extension.check;

import com.lorbenex.app.reuse.core.check.export.TableDataCheck;
import com.fr.base.TableData;
import com.fr.data.impl.DBTableData;
import com.talmeria.plugin.app.reuse.example.exception.ExampleRuntimeException;
import com.talmeria.plugin.app.reuse.utils.ReuseAppDataParserImpl;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Export check of table data on the app database ("AppData"): that database must open. Table data
 * on other connections are left to ConnectionChecker.
 */
public class AppConnectionCheck implements TableDataCheck {

    public static final AppConnectionCheck INSTANCE = new AppConnectionCheck();

    public boolean accept(TableData tableData) {
        return new ReuseAppDataParserImpl().isAppData(tableData);
    }

    /**
     * Each accepted table data's database must open; none of them needs input.
     */
    @Override
    public List<String> check(Map<String, TableData> tableDatas) {
        tableDatas.values().stream().filter(this::accept).forEach(this::check);
        return new ArrayList<>();
    }

    public void check(TableData tableData) {
        try (Connection ignored = ((DBTableData) tableData).getDatabase().createConnection()) {
            // opening it is the check
        } catch (Exception e) {
            throw new ExampleRuntimeException(e.getMessage(), e);
        }
    }
}
