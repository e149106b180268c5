// Stand-in for the dashboard plug-in's template editor in the designer.
package com.fr.plugin.wysiwyg.report;

import com.fr.design.mainframe.JTemplate;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.wysiwyg.DuchampTemplate;

import javax.swing.JComponent;

public class JDuchamp extends JTemplate<DuchampTemplate, Object> {
    private final DuchampTemplate template;
    private final JComponent editPane;

    public JDuchamp(DuchampTemplate template, JComponent editPane) {
        this.template = template;
        this.editPane = editPane;
        FineLoggerFactory.getLogger().info("dashboard session {} of {}", template.getTemplateID(), template.getTplPath());
    }

    public DuchampTemplate getTarget() {
        return template;
    }

    public JComponent getEditPane() {
        return editPane;
    }

    public void syncDataTable2ServerTpl() {
        throw new UnsupportedOperationException();
    }
}
