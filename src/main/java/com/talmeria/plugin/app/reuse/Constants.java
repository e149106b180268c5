/*
 * Collects the reuse plugin's shared strings: its plugin id, the import temp directory joined from
 * three path segments, a concatenation marker, the JDBC connection class name, the view route, the
 * app info file name and two dashboard widget property keys.
 */
package com.talmeria.plugin.app.reuse;

import com.lorbenex.app.reuse.utils.ReuseFileUtils;
import com.fr.data.impl.JDBCDatabaseConnection;

public class Constants {
    public static final String PLUGIN_ID = "com.talmeria.plugin.app.reuse.tabledata";
    public static final String TEMP_PATH = ReuseFileUtils.pathJoin("assets", "reuse", "import_temp_dir");
    public static String CONCAT_SIGN = "-_-";
    /**
     * JDBC源类名
     */
    public static final String JDBC_CLASS_NAME = JDBCDatabaseConnection.class.getName();

    public static final String APP_REUSE_VIEW_ROUTE = "/app/reuse";
    public static final String APP_INFO_FILE_NAME = "app_info.json";
    /**
     * 仪表板关联应用ID
     */
    public static final String WIDGET_APP_IDS = "widgetAppIds";
    /**
     * 仪表板组件大小
     */
    public static final String WIDGET_SIZE = "widgetSize";
}
