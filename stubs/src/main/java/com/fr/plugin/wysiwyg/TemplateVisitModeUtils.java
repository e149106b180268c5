// Stand-in for the dashboard plug-in's TemplateVisitModeUtils: visit modes of the current thread.
package com.fr.plugin.wysiwyg;

import com.fr.plugin.wysiwyg.web.DuchampSessionIDInfo;

public class TemplateVisitModeUtils {
    private static final ThreadLocal<Boolean> EDIT_MODE = new ThreadLocal<>();
    private static final ThreadLocal<Boolean> ONLY_BACKEND = new ThreadLocal<>();

    public static boolean isEditMode() {
        return Boolean.TRUE.equals(EDIT_MODE.get());
    }

    public static void setEditMode(boolean editMode) {
        EDIT_MODE.set(editMode);
    }

    public static void remove() {
        EDIT_MODE.remove();
    }

    public static boolean isEditMode4WebModule(String sessionID) {
        return DuchampSessionIDInfo.find(sessionID) != null;
    }

    public static void onlyBackend() {
        ONLY_BACKEND.set(Boolean.TRUE);
    }

    public static void removeOnlyBackend() {
        ONLY_BACKEND.remove();
    }
}
