/*
 * Menu action that opens the app preview dialog once a designer user is logged in. When the
 * workspace is local and the server is stopped, it first starts the embedded server on a
 * background thread. The dialog is built in a task passed to startEmbedServer and recorded as the
 * current dialog in ReuseDesignerContext before being shown.
 */
package com.talmeria.plugin.app.reuse.ui.api.preview;

import com.fr.concurrent.NamedThreadFactory;
import com.fr.design.DesignerEnvManager;
import com.fr.design.actions.UpdateAction;
import com.fr.design.i18n.Toolkit;
import com.fr.design.login.DesignerLoginHelper;
import com.fr.design.login.DesignerLoginSource;
import com.fr.design.mainframe.DesignerContext;
import com.fr.design.ui.util.UIUtil;
import com.fr.stable.StringUtils;
import com.fr.start.server.FineEmbedServer;
import com.fr.start.server.FineEmbedServerMonitor;
import com.fr.workspace.WorkContext;
import com.talmeria.plugin.app.reuse.ui.pane.export.ReuseDesignerContext;
import com.talmeria.plugin.app.reuse.ui.pane.preview.AppPreviewShowDialog;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppPreviewAction extends UpdateAction {

    /**
     * Shared instance; the public constructor still allows further instances, each with the same
     * name and icon.
     */
    public static final AppPreviewAction INSTANCE = new AppPreviewAction();

    public AppPreviewAction() {
        this.setName(Toolkit.i18nText("Fine-Plugin_Reuse_Preview"));
        this.setSmallIcon("/com/talmeria/plugin/app/reuse/icon/preview.svg");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final String loginUsername = DesignerEnvManager.getEnvManager().getDesignerLoginUsername();
        // A missing login shows the login dialog and ends the call; no preview opens afterwards on
        // its own.
        if (StringUtils.isEmpty(loginUsername)) {
            DesignerLoginHelper.showLoginDialog(DesignerLoginSource.NORMAL, new HashMap<>(), DesignerContext.getDesignerFrame());
            return;
        }
        startEmbedServer(() -> {
            AppPreviewShowDialog showDialog = new AppPreviewShowDialog(DesignerContext.getDesignerFrame());
            ReuseDesignerContext.setCurrentDialog(showDialog);
            showDialog.setVisible(true);
        });
    }

    private static void startEmbedServer(Runnable runnable) {
        if (WorkContext.getCurrent().isLocal() && !FineEmbedServer.isRunning()) {
            FineEmbedServerMonitor.getInstance().monitor();
            ExecutorService service = Executors.newSingleThreadExecutor(new NamedThreadFactory("ServerStarter"));
            service.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Same startup sequence as AppExportAction.startEmbedServer: because the
                        // task is passed in finally, the preview opens even if start throws.
                        FineEmbedServer.start();
                    } finally {
                        FineEmbedServerMonitor.getInstance().setComplete();
                        UIUtil.invokeLaterIfNeeded(runnable);
                    }

                }
            });
            if (!service.isShutdown()) {
                service.shutdown();
            }
        } else {
            // Remote workspaces and an already running server skip startup and hand the task
            // straight to UIUtil.invokeLaterIfNeeded.
            UIUtil.invokeLaterIfNeeded(runnable);
        }
    }


}
