// Stand-in for the host's shaded zip4j ZipFile, handing on to net.lingala.zip4j.
package com.fr.zip4j.core;

import com.fr.zip4j.io.ZipInputStream;
import com.fr.zip4j.model.FileHeader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ZipFile {

    private final net.lingala.zip4j.ZipFile zip;

    public ZipFile(File file) {
        this.zip = new net.lingala.zip4j.ZipFile(file);
    }

    public List<FileHeader> getFileHeaders() throws IOException {
        List<FileHeader> headers = new ArrayList<FileHeader>();
        for (net.lingala.zip4j.model.FileHeader h : zip.getFileHeaders()) {
            headers.add(new FileHeader(h));
        }
        return headers;
    }

    public ZipInputStream getInputStream(FileHeader header) throws IOException {
        return new ZipInputStream(zip.getInputStream(header.getHeader()));
    }
}
