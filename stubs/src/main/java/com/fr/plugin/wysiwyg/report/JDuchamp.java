// Stand-in for the dashboard plug-in's template editor in the designer.
package com.fr.plugin.wysiwyg.report;

import com.fr.design.mainframe.JTemplate;
import com.fr.file.FILE;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.fr.plugin.wysiwyg.io.DuchampIO;
import org.apache.commons.io.FileUtils;

import javax.swing.JComponent;
import java.awt.BorderLayout;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Places the edit pane in the centre of a BorderLayout and logs the template id and path; a
 * failing export during sync surfaces as IllegalStateException.
 */
public class JDuchamp extends JTemplate<DuchampTemplate, Object> {
    private final DuchampTemplate template;
    private final JComponent editPane;

    public JDuchamp(FILE file, DuchampTemplate template, JComponent editPane) {
        super(file);
        this.template = template;
        this.editPane = editPane;
        setLayout(new BorderLayout());
        add(editPane, BorderLayout.CENTER);
        FineLoggerFactory.getLogger().info("dashboard session {} of {}", template.getTemplateID(), template.getTplPath());
    }

    public DuchampTemplate getTarget() {
        return template;
    }

    public JComponent getEditPane() {
        return editPane;
    }

    // Writes the store into the edit cache, then saves the template file from it.
    public void syncDataTable2ServerTpl() {
        String path = template.getTplPath();
        DuchampIO.EDIT_CACHE.write2Server(path, DuchampTemplate.STORE,
                new ByteArrayInputStream(template.getStoreJO().toString().getBytes(StandardCharsets.UTF_8)));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            template.export(out);
            FileUtils.writeByteArrayToFile(DuchampIO.templateFile(path), out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
