// Stand-in for the dashboard plug-in's DesignerUtils.
package com.fr.plugin.wysiwyg;

import com.fr.design.file.HistoryTemplateListCache;
import com.fr.design.mainframe.DesignerContext;
import com.fr.design.mainframe.DesignerFrame;
import com.fr.design.mainframe.JTemplate;
import com.fr.file.FILE;
import com.fr.file.FileNodeFILE;
import com.fr.json.revise.EmbedJson;
import com.fr.plugin.cloud.analytics.designer.record.DesignRecorderProvider;
import com.fr.plugin.app.reuse.extension.JxBrowserExtensionManager;
import com.fr.plugin.app.reuse.extension.impl.EditTemplateBrowserProvider;
import com.fr.plugin.app.reuse.extension.impl.NewTemplateBrowserProvider;
import com.fr.plugin.wysiwyg.focuspoint.DesignerTemplateInfoVis;
import com.fr.plugin.wysiwyg.io.DuchampIO;
import com.fr.plugin.wysiwyg.preview.AbstractBrowserPane;
import com.fr.plugin.wysiwyg.report.JDuchamp;
import com.fr.start.server.FineEmbedServer;

import javax.swing.JPanel;
import java.awt.BorderLayout;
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
        int n = 1;
        while (DuchampIO.templateFile("reportlets/New Dashboard" + n + ".fvs").exists()) {
            n++;
        }
        openJDuchamp(new FileNodeFILE("reportlets/New Dashboard" + n + ".fvs"), true);
    }

    // Opens the template at a workspace path as the current one, in a browser pane with the
    // Edit (or, for a new one, the New) bridge from the registered provider, shown in the designer frame.
    public static JDuchamp openJDuchamp(FILE file, boolean isNew) {
        JPanel holder = new JPanel(new BorderLayout());
        JDuchamp jDuchamp = new JDuchamp(file, new DuchampTemplate(file.getPath()), holder);
        HistoryTemplateListCache.getInstance().setCurrentEditingTemplate(jDuchamp);
        holder.add(new AbstractBrowserPane() {
            private final Object bridge = isNew ? newBridge() : editBridge();

            @Override
            protected Object createJSCallJavaBridge() {
                return bridge;
            }

            @Override
            protected String htmlPath() {
                return FineEmbedServer.getAddress() + "/view/duchamp?op=" + (isNew ? "new" : "edit") + "&path=" + file.getPath();
            }

            @Override
            protected void initListener() {
                setCreatePopupCallback();
            }

            @Override
            protected String title4PopupWindow() {
                return file.getPath();
            }
        });
        DesignerFrame frame = DesignerContext.getDesignerFrame();
        if (frame != null) {
            frame.addAndActivateJTemplate(jDuchamp);
        }
        return jDuchamp;
    }

    private static Object editBridge() {
        EditTemplateBrowserProvider provider = JxBrowserExtensionManager.getProvider(EditTemplateBrowserProvider.class);
        return provider == null ? null : provider.createJSCallJavaBridge();
    }

    private static Object newBridge() {
        NewTemplateBrowserProvider provider = JxBrowserExtensionManager.getProvider(NewTemplateBrowserProvider.class);
        return provider == null ? null : provider.createJSCallJavaBridge();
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
