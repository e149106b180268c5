// Stand-in for the host's workspace file entry.
package com.fr.file.filetree;

public class FileNode {

    private final String envPath;

    /**
     * This stub ignores isDir, unlike the host's FileNode, which keeps it as the entry's directory
     * flag.
     */
    public FileNode(String envPath, boolean isDir) {
        this.envPath = envPath;
    }

    public String getEnvPath() {
        return envPath;
    }

    @Override
    public String toString() {
        return envPath.substring(envPath.lastIndexOf('/') + 1);
    }
}
