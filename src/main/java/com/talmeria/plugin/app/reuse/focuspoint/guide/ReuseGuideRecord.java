package com.talmeria.plugin.app.reuse.focuspoint.guide;

import com.fr.plugin.cloud.analytics.designer.record.anno.DesignTable;
import com.fr.plugin.wysiwyg.focuspoint.DesignerTemplateInfoVis;

/**
 * 复用分享引导聚焦点埋点信息类
 *
 */
@DesignTable(name = "designerTemplateInfoVis")
public class ReuseGuideRecord extends DesignerTemplateInfoVis {
    /**
     * 复用分享引导聚焦点埋点记录数据
     * @param id            选项的ID
     * @param templateId    模板ID
     * @param createTime    模板创建时间
     * @param saveTime      数据记录时间
     * @param body          以json格式存储的聚焦点数据
     */
    public ReuseGuideRecord(String id, String templateId, long createTime, long saveTime, String body) {
        // Only passes the values through. The @DesignTable annotation stores them in the
        // designerTemplateInfoVis table.
        super(id, templateId, createTime, saveTime, body);
    }
}
