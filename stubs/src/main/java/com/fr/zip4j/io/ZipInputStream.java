// Stand-in for the host's shaded zip4j ZipInputStream, handing on to net.lingala.zip4j.
package com.fr.zip4j.io;

import java.io.IOException;
import java.io.InputStream;

public class ZipInputStream extends InputStream {

    private final InputStream in;

    public ZipInputStream(InputStream in) {
        this.in = in;
    }

    @Override
    public int read() throws IOException {
        return in.read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return in.read(b, off, len);
    }

    @Override
    public void close() throws IOException {
        in.close();
    }

    /**
     * Ignores skipCRCCheck; zip4j 1.x verifies CRC on close unless it's true.
     */
    public void close(boolean skipCRCCheck) throws IOException {
        close();
    }
}
