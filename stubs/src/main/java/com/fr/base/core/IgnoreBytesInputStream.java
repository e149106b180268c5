// Stand-in for the host's stream that ends where a byte sequence starts.
package com.fr.base.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class IgnoreBytesInputStream extends FilterInputStream {

    private final byte[] ignore;
    private final byte[] window;
    private int count;
    private boolean eof;

    public IgnoreBytesInputStream(InputStream in, byte[] ignore) {
        super(in);
        this.ignore = ignore;
        this.window = new byte[Math.max(ignore.length, 1)];
    }

    @Override
    public int read() throws IOException {
        while (true) {
            while (!eof && count < window.length) {
                int b = in.read();
                if (b == -1) {
                    eof = true;
                } else {
                    window[count++] = (byte) b;
                }
            }
            if (ignore.length > 0 && count == ignore.length && matches()) {
                count = 0;
                eof = true;
            }
            if (count == 0) {
                return -1;
            }
            int first = window[0] & 0xff;
            System.arraycopy(window, 1, window, 0, --count);
            return first;
        }
    }

    private boolean matches() {
        for (int i = 0; i < ignore.length; i++) {
            if (window[i] != ignore[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = 0;
        while (n < len) {
            int c = read();
            if (c == -1) {
                return n == 0 ? -1 : n;
            }
            b[off + n++] = (byte) c;
        }
        return n;
    }

    @Override
    public long skip(long n) throws IOException {
        long k = 0;
        while (k < n && read() != -1) {
            k++;
        }
        return k;
    }

    @Override
    public int available() {
        return count;
    }

    @Override
    public boolean markSupported() {
        return false;
    }
}
