// Stand-in for the host's list of open templates and the one being edited.
package com.fr.design.file;

import com.fr.design.mainframe.JTemplate;

import java.util.ArrayList;
import java.util.List;

public class HistoryTemplateListCache {

    private static final HistoryTemplateListCache INSTANCE = new HistoryTemplateListCache();

    private final List<JTemplate<?, ?>> templates = new ArrayList<>();
    private JTemplate<?, ?> current;

    public static HistoryTemplateListCache getInstance() {
        return INSTANCE;
    }

    public synchronized JTemplate<?, ?> getCurrentEditingTemplate() {
        return current;
    }

    public synchronized void setCurrentEditingTemplate(JTemplate<?, ?> template) {
        if (template != null && !templates.contains(template)) {
            templates.add(template);
        }
        current = template;
    }

    public synchronized void closeSelectedReport(JTemplate<?, ?> template) {
        templates.remove(template);
        if (current == template) {
            current = templates.isEmpty() ? null : templates.get(templates.size() - 1);
        }
    }
}
