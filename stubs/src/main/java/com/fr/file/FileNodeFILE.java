// Stand-in for the host's workspace file: a path "reportlets/..." in the workspace.
package com.fr.file;

public class FileNodeFILE implements FILE {

    private static final String ROOT = "reportlets";

    private final String path;

    public FileNodeFILE(String path) {
        path = path.replace('\\', '/').replaceAll("^/+|/+$", "");
        this.path = path.equals(ROOT) || path.startsWith(ROOT + "/") ? path : ROOT + "/" + path;
    }

    @Override
    public FILE getParent() {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? null : new FileNodeFILE(path.substring(0, slash));
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getEnvFullName() {
        return path.equals(ROOT) ? "" : path.substring(ROOT.length() + 1);
    }
}
