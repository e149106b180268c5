// Stand-in for the dashboard plug-in's ReuseExtensionManager: holds the file and database resource managers.
package com.fr.plugin.wysiwyg.reuse.extension;

import com.fr.plugin.wysiwyg.reuse.extension.impl.BaseDBReuseResourceManager;
import com.fr.plugin.wysiwyg.reuse.extension.impl.BaseFileReuseResourceInnerManager;

/**
 * Both managers start null and return to null on reset; volatile fields make a set visible to
 * other threads.
 */
public class ReuseExtensionManager {
    private static volatile BaseFileReuseResourceInnerManager fileResourceManager;
    private static volatile BaseDBReuseResourceManager dbResourceManager;

    public static BaseFileReuseResourceInnerManager getFileResourceManager() {
        return fileResourceManager;
    }

    public static void setFileResourceManager(BaseFileReuseResourceInnerManager manager) {
        fileResourceManager = manager;
    }

    public static void resetFileResourceManager() {
        fileResourceManager = null;
    }

    public static BaseDBReuseResourceManager getDBResourceManager() {
        return dbResourceManager;
    }

    public static void setDBResourceManager(BaseDBReuseResourceManager manager) {
        dbResourceManager = manager;
    }

    public static void resetDBResourceManager() {
        dbResourceManager = null;
    }
}
