// Stand-in for the host's multipart header parser.
package com.fr.base.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class PostParseUtils {

    public static ParseResult parse(InputStream in, String charset) throws IOException {
        String cs = charset == null ? StandardCharsets.UTF_8.name() : charset;
        String boundary = readLine(in, cs);
        if (boundary == null || !boundary.startsWith("--")) {
            throw new IOException("Not a multipart body");
        }
        String line = readLine(in, cs);
        while (line != null && !line.isEmpty()) {
            line = readLine(in, cs);
        }
        return new ParseResult(boundary);
    }

    private static String readLine(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            line.write(b);
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        String s = line.toString(charset);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }
}
