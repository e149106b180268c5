// Stand-in for the dashboard plug-in's reuse resource types: a folder name and a package file extension.
package com.fr.plugin.wysiwyg.reuse;

import java.util.ArrayList;
import java.util.List;

/**
 * parse matches extensions ignoring case and gives null for no match, while accept is
 * case-sensitive; only M_APP has the database flag.
 */
public enum ReuseResourceType {
    FVS("fvs", "fvs", false),
    F_WIDGET("widget", "freuse", false),
    IMAGE("image", "image", false),
    VIDEO("video", "video", false),
    M_APP("app", "mapp", true);

    private final String folderName;
    private final String fileExt;
    private final boolean db;

    ReuseResourceType(String folderName, String fileExt, boolean db) {
        this.folderName = folderName;
        this.fileExt = fileExt;
        this.db = db;
    }

    public String folderName() {
        return folderName;
    }

    public String fileExt() {
        return fileExt;
    }

    public String fileSuffix() {
        return "." + fileExt;
    }

    public boolean accept(String fileName) {
        return fileName != null && fileName.endsWith(fileSuffix());
    }

    public static ReuseResourceType parse(String fileExt) {
        for (ReuseResourceType type : values()) {
            if (type.fileExt.equalsIgnoreCase(fileExt)) {
                return type;
            }
        }
        return null;
    }

    public static List<ReuseResourceType> getDBResourceTypes() {
        List<ReuseResourceType> types = new ArrayList<>();
        for (ReuseResourceType type : values()) {
            if (type.db) {
                types.add(type);
            }
        }
        return types;
    }
}
