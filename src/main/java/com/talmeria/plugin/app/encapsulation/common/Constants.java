/*
 * Shared string and number constants for the app encapsulation plugin: keys, identifiers, default
 * colours, sizes and flags, all static final so they are compile-time constants.
 */
package com.talmeria.plugin.app.encapsulation.common;

public class Constants {
    public static final String APP_MANAGEMENT_ID = "decision-management-app-encapsulation";

    public static final String APPLICATION_NAME = "applicationName";

    public static final String NAVIGATION = "navigation";

    public static final String PAGE_LIST = "pageList";

    public static final String COVER_BYTES = "coverBytes";

    public static final String APPS = "apps";

    public static final String REUSE_PROPS = "props";

    public static final String ID = "id";

    public static final String DEFAULT_BACKGROUND_COLOR = "#FFFFFF";

    public static final String DIRECTORY_SELECTED_COLOR = "#2C60DB";

    public static final String DIRECTORY_DEFAULT_COLOR = "#5D6B81";

    /**
     * Plain int count, unlike the image sizes below, which are kept as strings.
     */
    public static final int DEFAULT_LIST_COUNT = 10;

    public static final String TERMINAL = "terminal";

    public static final String SHOW_ICON = "showIcon";

    public static final String DEFAULT_IMAGE_WIDTH = "64";

    public static final String DEFAULT_IMAGE_HEIGHT = "64";

    /**
     * Icon status values: 0 for the default state and 1 for the selected state below.
     */
    public static final int DEFAULT_ICON_STATUS = 0;

    public static final int SELECTED_ICON_STATUS = 1;

    public static final String DESIGNER_CREATE_USER = "Designer_User";

    /**
     * Slash-separated resource path, not a Java package name.
     */
    public static final String WEB_RESOURCE_ROOT_DIR = "com/fr/app/reuse/web";

    public static final String ROOT_PID = "dec-plugin-page-tree";

    public static final String APP_NODE_PATH = "appNodePath";

}
