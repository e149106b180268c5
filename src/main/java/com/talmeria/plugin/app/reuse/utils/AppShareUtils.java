package com.talmeria.plugin.app.reuse.utils;

import com.fr.design.file.HistoryTemplateListCache;
import com.fr.design.mainframe.JTemplate;
import com.fr.plugin.wysiwyg.report.JDuchamp;
import com.talmeria.plugin.app.reuse.example.utils.ExampleDBFileUtils;

public class AppShareUtils {

    /**
     * True when the edited template is an FVS template inside an app directory, one that holds
     * the app database.
     */
    public static boolean isAppTemplate() {
        JTemplate<?, ?> template = HistoryTemplateListCache.getInstance().getCurrentEditingTemplate();
        return template instanceof JDuchamp && ExampleDBFileUtils.isAppTableDataTemplate(template);
    }
}
