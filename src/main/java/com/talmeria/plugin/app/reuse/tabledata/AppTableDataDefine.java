/*
 * Registers a table data type with the designer. Both the class for table data and the class for
 * initial table data are AppTableData, and instances are edited in AppTableDataPane. The type is
 * listed under a localized name with an SVG icon and the prefix "app".
 */
package com.talmeria.plugin.app.reuse.tabledata;

import com.fr.base.TableData;
import com.fr.design.data.tabledata.tabledatapane.AbstractTableDataPane;
import com.fr.design.fun.impl.AbstractTableDataDefineProvider;
import com.fr.design.i18n.Toolkit;
import com.talmeria.plugin.app.reuse.tabledata.pane.AppTableDataPane;

public class AppTableDataDefine extends AbstractTableDataDefineProvider {
    public AppTableDataDefine() {
    }

    @Override
    public Class<? extends TableData> classForTableData() {
        return AppTableData.class;
    }

    @Override
    public Class<? extends TableData> classForInitTableData() {
        return AppTableData.class;
    }

    @Override
    public Class<? extends AbstractTableDataPane> appearanceForTableData() {
        return AppTableDataPane.class;
    }

    @Override
    public String nameForTableData() {
        return Toolkit.i18nText("Fine-Plugin_Reuse_TableData_Name");
    }

    @Override
    public String prefixForTableData() {
        return "app";
    }

    @Override
    public String iconPathForTableData() {
        return "com/talmeria/plugin/app/reuse/icon/database_normal.svg";
    }

}
