// Stand-in for the dashboard plug-in's focus-point record of a template.
package com.fr.plugin.wysiwyg.focuspoint;

import com.fr.plugin.cloud.analytics.designer.record.DesignRecord;
import com.fr.plugin.cloud.analytics.designer.record.anno.DesignTable;

@DesignTable(name = "designerTemplateInfoVis")
public class DesignerTemplateInfoVis implements DesignRecord {
    private final String id;
    private final String templateId;
    private final long createTime;
    private final long saveTime;
    private final String body;

    public DesignerTemplateInfoVis(String id, String templateId, long createTime, long saveTime, String body) {
        this.id = id;
        this.templateId = templateId;
        this.createTime = createTime;
        this.saveTime = saveTime;
        this.body = body;
    }

    @Override
    public String toString() {
        return "designerTemplateInfoVis " + id + " " + templateId + " " + body;
    }
}
