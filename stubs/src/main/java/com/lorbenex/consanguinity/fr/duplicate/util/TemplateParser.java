// Stand-in for the lineage library's template path helper.
package com.lorbenex.consanguinity.fr.duplicate.util;

import java.util.ArrayDeque;
import java.util.Deque;

public class TemplateParser {

    public static String dealWithBookPath(String path) {
        Deque<String> parts = new ArrayDeque<>();
        for (String part : path.replace('\\', '/').split("/")) {
            if ("..".equals(part)) {
                parts.pollLast();
            } else if (!part.isEmpty() && !".".equals(part)) {
                parts.addLast(part);
            }
        }
        return String.join("/", parts);
    }
}
