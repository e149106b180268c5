/*
 * Opens the reuse resource center in one dialog shared by every instance of this menu action, kept
 * in static fields between calls. showDialog first starts the embedded server on a background
 * thread when a local workspace has it stopped, then builds or reuses the dialog on the event
 * thread. An existing dialog is reused while JxBrowserExtensionManager reports no state change,
 * optionally switching the shown resource type. Otherwise the old dialog is disposed, the pane
 * reset, the state service registered, and a new dialog sized to five sixths of the screen.
 */
package com.talmeria.plugin.app.reuse.ui.api.center;

import com.fr.base.svg.IconUtils;
import com.fr.concurrent.NamedThreadFactory;
import com.fr.design.actions.UpdateAction;
import com.fr.design.dialog.UIDialog;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.DesignerContext;
import com.fr.design.utils.gui.GUICoreUtils;
import com.fr.plugin.app.reuse.extension.JxBrowserExtensionManager;
import com.fr.plugin.wysiwyg.preview.jxbrowser.reusecenter.ReuseCenterJavaCallJSBridgeV7;
import com.fr.plugin.wysiwyg.remote.DuchampOperate;
import com.fr.stable.StringUtils;
import com.fr.start.server.FineEmbedServer;
import com.fr.start.server.FineEmbedServerMonitor;
import com.fr.workspace.WorkContext;
import com.talmeria.plugin.app.reuse.ui.pane.center.BaseAppResourceManagerPane;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class AppResourceManagerAction extends UpdateAction {
    private static UIDialog dialog;
    private static BaseAppResourceManagerPane pane;
    /**
     * Generated once when the class loads, so addStateService and removeStateService always pass
     * the same id.
     */
    private static String stateServiceUUID = UUID.randomUUID().toString();
    /**
     * Fraction of the screen used for both dialog sides: a 1920 by 1080 screen gives 1600 by 900,
     * and a width of 1366 gives 1138 because the cast truncates 1138.33.
     */
    private static final double DEFAULT_RATIO = 5 / 6.0;

    public static UIDialog getDialog() {
        return AppResourceManagerAction.dialog;
    }

    /**
     * Disposes and drops the pane and drops the dialog reference without disposing the dialog
     * window, so the next showDialog call builds a fresh dialog.
     */
    public static void reset() {
        if (pane != null) {
            pane.dispose();
            pane = null;
        }
        dialog = null;
    }

    public static String getStateServiceId() {
        return AppResourceManagerAction.stateServiceUUID;
    }

    /**
     * 添加状态监听
     */
    private static void addStateService() {
        DuchampOperate.getInstance().addFvsStateService(stateServiceUUID);
    }


    public static void removeStateService() {
        DuchampOperate.getInstance().removeFvsStateService(stateServiceUUID);
    }

    /**
     * 图标页创建
     */
    public AppResourceManagerAction() {
        this.setName(Toolkit.i18nText("FR-Plugin_Reuse_Resource_Center"));
        this.setSmallIcon(IconUtils.readIcon("/com/fr/plugin/wysiwyg/designer/icon/resource-center.svg"));
    }

    /**
     * 动作执行
     *
     * @param evt 事件
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
        // An empty type skips the resource-type switch when the dialog is reused.
        showDialog("");
    }

    public static void showDialog(String type) {
        // On a local workspace whose embedded server is down, start the server on a background
        // thread first. setComplete runs even if start throws, but the dialog opens, on the event
        // thread, only when start returns normally; a failure reaches the thread's handler.
        if (WorkContext.getCurrent().isLocal() && !FineEmbedServer.isRunning()) {
            FineEmbedServerMonitor.getInstance().monitor();
            ExecutorService service = Executors.newSingleThreadExecutor(new NamedThreadFactory("ServerStarter"));
            service.execute(() ->{
                try {
                    FineEmbedServer.start();
                } finally {
                    FineEmbedServerMonitor.getInstance().setComplete();
                }
                SwingUtilities.invokeLater(() -> showDialogNoCheck(type));
            });
            // Shutting down right after execute lets the one queued start task finish and then
            // frees the thread.
            service.shutdown();
        } else {
            showDialogNoCheck(type);
        }
    }

    private static void showDialogNoCheck(String type) {
        // Reuse happens only when a dialog exists and the browser extension state has not changed
        // since the last build.
        if (dialog != null && !JxBrowserExtensionManager.isStateChange()) {
            if (StringUtils.isNotEmpty(type)) {
                ReuseCenterJavaCallJSBridgeV7.getInstance().toggleResourceType(type);
            }
        } else {
            // A dialog made before the state changed is disposed with its pane.
            if (dialog != null) {
                dialog.dispose();
            }
            reset();
            addStateService();
            // The anonymous pane captures type, so the page path it loads follows the requested
            // resource type.
            pane = new BaseAppResourceManagerPane() {
                @Override
                protected String htmlPath() {
                    return path(type);
                }
            };
            dialog = new UIDialog(DesignerContext.getDesignerFrame(), pane, false) {
                protected void applyEnterAction() {
                }

                public void checkValid() throws Exception {
                }
            };
            // The cast assumes the dialog's content pane is a JPanel; the empty border removes its
            // inset.
            JPanel contentPane = (JPanel) dialog.getContentPane();
            contentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            dialog.setTitle(Toolkit.i18nText("FR-Plugin_Reuse_Resource_Center"));
            int width = (int) (java.awt.Toolkit.getDefaultToolkit().getScreenSize().width * DEFAULT_RATIO);
            int height = (int) (java.awt.Toolkit.getDefaultToolkit().getScreenSize().height * DEFAULT_RATIO);
            dialog.setSize(new Dimension(width, height));
            GUICoreUtils.centerWindow(dialog);
            // Clearing the change flag after building lets the next call take the reuse branch.
            JxBrowserExtensionManager.resetState();
        }
        // Both branches end here, so a reused dialog is made visible again as well.
        dialog.setVisible(true);
    }

}
