// Stand-in for the reuse engine's import writer, kept inside the workspace folder.
package com.lorbenex.app.reuse.io;

import com.fr.host.HostSettings;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class SafeImportIO {

    public static void write(String path, byte[] bytes) throws IOException {
        Path root = HostSettings.workspace().toPath().toAbsolutePath().normalize();
        Path target = root.resolve(path.replace('\\', '/').replaceFirst("^/+", "")).normalize();
        if (!target.startsWith(root) || target.equals(root)) {
            throw new IOException("path outside the workspace: " + path);
        }
        File parent = target.toFile().getParentFile();
        Files.createDirectories(parent.toPath());
        Files.write(target, bytes);
    }
}
