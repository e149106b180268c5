// Stand-in for the host's shaded zip4j FileHeader, handing on to net.lingala.zip4j.
package com.fr.zip4j.model;

public class FileHeader {

    private final net.lingala.zip4j.model.FileHeader header;

    public FileHeader(net.lingala.zip4j.model.FileHeader header) {
        this.header = header;
    }

    public net.lingala.zip4j.model.FileHeader getHeader() {
        return header;
    }

    public String getFileName() {
        return header.getFileName();
    }

    public boolean isDirectory() {
        return header.isDirectory();
    }
}
