// Stand-in for the reuse engine's holder that unpacks a reuse package into a temporary folder.
package com.lorbenex.app.reuse.core.base;

import net.lingala.zip4j.ZipFile;
import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class ReusePackHolder {

    private final File folder;
    private final ReusePack pack;

    private ReusePackHolder(File folder) {
        this.folder = folder;
        this.pack = new ReusePack(folder);
    }

    public static ReusePackHolder create(byte[] bytes) throws IOException {
        File folder = Files.createTempDirectory("reuse-pack").toFile();
        File zip = new File(folder.getParentFile(), folder.getName() + ".zip");
        try {
            Files.write(zip.toPath(), bytes);
            try (ZipFile zipFile = new ZipFile(zip)) {
                zipFile.extractAll(folder.getAbsolutePath());
            }
        } catch (IOException e) {
            FileUtils.deleteQuietly(folder);
            throw e;
        } finally {
            FileUtils.deleteQuietly(zip);
        }
        return new ReusePackHolder(folder);
    }

    public ReusePack getPack() {
        return pack;
    }

    public void clean() {
        FileUtils.deleteQuietly(folder);
    }
}
