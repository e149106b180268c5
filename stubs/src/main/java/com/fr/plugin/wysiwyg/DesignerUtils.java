// Stand-in for the dashboard plug-in's DesignerUtils.
package com.fr.plugin.wysiwyg;

import com.fr.design.file.HistoryTemplateListCache;
import com.fr.design.mainframe.JTemplate;
import com.fr.json.revise.EmbedJson;
import com.fr.plugin.cloud.analytics.designer.record.DesignRecorderProvider;
import com.fr.plugin.wysiwyg.focuspoint.DesignerTemplateInfoVis;
import com.fr.plugin.wysiwyg.report.JDuchamp;

import java.util.Map;

public class DesignerUtils {
    public static JDuchamp getCurrentJDuchamp() {
        JTemplate<?, ?> template = HistoryTemplateListCache.getInstance().getCurrentEditingTemplate();
        return template instanceof JDuchamp ? (JDuchamp) template : null;
    }

    public static DuchampTemplate getCurrentEditingDuchampTemplate(JTemplate<?, ?> template) {
        return template instanceof JDuchamp ? ((JDuchamp) template).getTarget() : null;
    }

    public static void createNewJDuchamp() {
        throw new UnsupportedOperationException();
    }

    public static void saveFocusPoint(String focusPointId, Map<String, ?> data, DuchampTemplate template) {
        if (template == null) {
            template = getCurrentEditingDuchampTemplate(HistoryTemplateListCache.getInstance().getCurrentEditingTemplate());
        }
        DesignRecorderProvider.getRecorder().record(new DesignerTemplateInfoVis(focusPointId,
                template == null ? "" : template.getTemplateID(), template == null ? 0L : template.getCreateTime(),
                System.currentTimeMillis(), EmbedJson.encode(data)));
    }
}
