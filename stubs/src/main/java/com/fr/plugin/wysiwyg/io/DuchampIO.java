// Stand-in for the dashboard plug-in's template IO: a template file is a zip; its edit cache is that zip unpacked.
package com.fr.plugin.wysiwyg.io;

import com.fr.host.HostSettings;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class DuchampIO {
    public static final EditCache EDIT_CACHE = new EditCache();
    public static final NormalZip NORMAL_ZIP = new NormalZip();

    public static File templateFile(String tplPath) {
        File file = new File(tplPath);
        return file.isAbsolute() ? file : new File(HostSettings.workspace(), tplPath);
    }

    public static class NormalZip {
        public byte[] readFully(String tplPath, String name) {
            try (ZipFile zip = new ZipFile(templateFile(tplPath))) {
                FileHeader header = zip.getFileHeader(name);
                if (header == null) {
                    return null;
                }
                try (InputStream in = zip.getInputStream(header)) {
                    return IOUtils.toByteArray(in);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static class EditCache {
        public File folder(String tplPath) {
            File tpl = templateFile(tplPath).getAbsoluteFile();
            File folder = cacheFolder(tplPath);
            if (!folder.exists() && tpl.isFile()) {
                try (ZipFile zip = new ZipFile(tpl)) {
                    zip.extractAll(folder.getPath());
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            return folder;
        }

        public File cacheFolder(String tplPath) {
            return new File(new File(HostSettings.envHome(), "fvs_edit_cache"), templateFile(tplPath).getAbsolutePath().replace(':', '_'));
        }

        public String[] list(String tplPath) {
            String[] names = folder(tplPath).list();
            return names == null ? new String[0] : names;
        }

        public byte[] readFully(String tplPath, String name) {
            File file = new File(folder(tplPath), name);
            try {
                return file.isFile() ? FileUtils.readFileToByteArray(file) : null;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public InputStream openStream(String tplPath, String name) {
            try {
                return new FileInputStream(new File(folder(tplPath), name));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public void write2Server(String tplPath, String name, InputStream in) {
            try {
                FileUtils.copyInputStreamToFile(in, new File(folder(tplPath), name));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public void deleteCache(String tplPath, String reason) {
            FileUtils.deleteQuietly(cacheFolder(tplPath));
        }
    }
}
