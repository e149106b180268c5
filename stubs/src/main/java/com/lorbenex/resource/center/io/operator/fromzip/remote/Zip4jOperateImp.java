// Stand-in for the resource-centre library's local reader and writer of resource packages (zips in the workspace).
package com.lorbenex.resource.center.io.operator.fromzip.remote;

import com.fr.host.HostSettings;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import org.apache.commons.io.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

public class Zip4jOperateImp {
    public static final Zip4jOperateImp KEY = new Zip4jOperateImp();

    private static ZipFile zip(String zipPath) {
        return new ZipFile(new File(HostSettings.workspace(), zipPath));
    }

    public List<String> list(String zipPath) {
        List<String> names = new ArrayList<>();
        try (ZipFile zip = zip(zipPath)) {
            for (FileHeader header : zip.getFileHeaders()) {
                names.add(header.getFileName());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return names;
    }

    public byte[] read(String zipPath, String entry) {
        try (ZipFile zip = zip(zipPath)) {
            FileHeader header = zip.getFileHeader(entry);
            if (header == null || header.isDirectory()) {
                return null;
            }
            try (InputStream in = zip.getInputStream(header)) {
                return IOUtils.toByteArray(in);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void write(String zipPath, String entry, byte[] bytes) {
        ZipParameters parameters = new ZipParameters();
        parameters.setFileNameInZip(entry);
        try (ZipFile zip = zip(zipPath)) {
            zip.addStream(new ByteArrayInputStream(bytes), parameters);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
