// Stand-in for the reuse engine's resource type: a folder name and a file extension.
package com.lorbenex.app.reuse.core.entity.type;

public class ReuseResourceType {

    public static final ReuseResourceType UNKNOWN = new ReuseResourceType("", "");

    private final String folderName;
    private final String fileExt;

    public ReuseResourceType(String folderName, String fileExt) {
        this.folderName = folderName;
        this.fileExt = fileExt;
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

    public String extensionKey() {
        return folderName + fileSuffix();
    }
}
