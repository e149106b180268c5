// Stand-in for the dashboard plug-in's ZipSyncService: unpacks a zip stream into a workspace folder.
package com.fr.plugin.wysiwyg.io.sync.service;

import com.fr.workspace.WorkContext;
import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipSyncService {
    private static final ZipSyncService INSTANCE = new ZipSyncService();

    public static ZipSyncService getInstance() {
        return INSTANCE;
    }

    public void writeFolder(String folder, InputStream in) {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                if (entry.getName().contains("..")) {
                    throw new IOException("Invalid zip entry " + entry.getName());
                }
                if (!entry.isDirectory()) {
                    WorkContext.getWorkResource().write(folder + "/" + entry.getName(), IOUtils.toByteArray(zip));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
