// Stand-in for the reuse engine's business layer: a folder of a reuse package.
package com.lorbenex.app.reuse.core.base;

import com.lorbenex.app.reuse.utils.ReuseFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class BizLayer {

    private final String path;
    private Object info;

    public BizLayer(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    public boolean exist(String file) {
        return toFile(file).exists();
    }

    public InputStream read(String file) throws IOException {
        return new FileInputStream(toFile(file));
    }

    public void write(String file, byte[] bytes) throws IOException {
        File target = toFile(file);
        File parent = target.getParentFile();
        if (parent != null) {
            Files.createDirectories(parent.toPath());
        }
        Files.write(target.toPath(), bytes);
    }

    private File toFile(String file) {
        return new File(ReuseFileUtils.absolutePath(ReuseFileUtils.pathJoin(path, file)));
    }

    public interface BizEntityReader {

        InputStream read(String name) throws Exception;
    }
}
