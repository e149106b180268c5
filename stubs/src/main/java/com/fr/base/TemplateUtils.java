// Stand-in for the host's page template filler.
package com.fr.base;

import com.fr.general.IOUtils;

import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateUtils {

    private static final Pattern VAR = Pattern.compile("\\$\\{([^}]+)\\}");

    public static void dealWithTemplate(InputStream in, String charset, PrintWriter writer, Map map) throws Exception {
        String text = IOUtils.inputStream2String(in, charset);
        Matcher m = VAR.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String key = m.group(1).trim();
            String value = map != null && map.containsKey(key) ? Utils.objectToString(map.get(key)) : m.group();
            m.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
        m.appendTail(sb);
        writer.write(sb.toString());
    }
}
