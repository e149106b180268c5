// Stand-in for the host's stream helpers.
package com.fr.general;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class IOUtils {

    public static byte[] inputStream2Bytes(InputStream in) {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            closeQuietly(in);
        }
    }

    public static String inputStream2String(InputStream in) {
        return inputStream2String(in, StandardCharsets.UTF_8.name());
    }

    public static String inputStream2String(InputStream in, String charset) {
        byte[] bytes = inputStream2Bytes(in);
        try {
            return bytes == null ? "" : new String(bytes, charset);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void copyBinaryTo(InputStream in, OutputStream out) throws IOException {
        try {
            copy(in, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    public static InputStream readResource(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        InputStream in = loader == null ? null : loader.getResourceAsStream(p);
        return in != null ? in : IOUtils.class.getClassLoader().getResourceAsStream(p);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
    }

    private static void closeQuietly(InputStream in) {
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
}
