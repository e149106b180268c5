// Stand-in for the host's local file system repository.
package com.fr.io.repository.base.fs;

import com.fr.host.HostSettings;
import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public class FileSystemRepository {

    private static final FileSystemRepository INSTANCE = new FileSystemRepository();

    public static FileSystemRepository getSingleton() {
        return INSTANCE;
    }

    private File file(String path) {
        File f = new File(path);
        return f.isAbsolute() ? f : new File(HostSettings.workspace(), path);
    }

    public boolean exist(String path) {
        return file(path).exists();
    }

    public long length(String path) {
        return file(path).length();
    }

    public void write(String path, byte[] data) {
        try {
            FileUtils.writeByteArrayToFile(file(path), data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean delete(String path) {
        return FileUtils.deleteQuietly(file(path));
    }
}
