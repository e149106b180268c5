// Stand-in for the host's desensitization settings of a table data: the masked columns and the one rule.
package com.fr.data.desensitize;

import java.util.LinkedHashSet;
import java.util.Set;

public class DesensitizationConfig {

    private final Set<String> columns = new LinkedHashSet<>();

    public Set<String> getColumns() {
        return columns;
    }

    // The rule keeps the first character and masks the rest, e.g. "Alice" gives "A****".
    public Object desensitize(String column, Object value) {
        if (value == null || !columns.contains(column)) {
            return value;
        }
        String text = String.valueOf(value);
        StringBuilder masked = new StringBuilder(text.isEmpty() ? "" : text.substring(0, 1));
        for (int i = 1; i < text.length(); i++) {
            masked.append('*');
        }
        return masked.toString();
    }
}
