/*
 * Menu action that opens the reuse package export dialog and keeps its menu item's visibility in
 * line with the plugin's export switch. actionPerformed stops at the login dialog when no designer
 * user is logged in. Otherwise startEmbedServer makes sure a local workspace has its embedded
 * server, then runs the dialog-building task. That task resets the export metric cache, records a
 * start time, and registers the new dialog in ReuseDesignerContext before showing it.
 */
package com.talmeria.plugin.app.reuse.ui.api.export;

import com.lorbenex.app.reuse.config.IReuseConfig;
import com.lorbenex.app.reuse.config.ReusePluginConfig;
import com.lorbenex.app.reuse.core.log.AppReuseLogger;
import com.fr.concurrent.NamedThreadFactory;
import com.fr.design.DesignerEnvManager;
import com.fr.design.actions.UpdateAction;
import com.fr.design.gui.imenu.UIMenuItem;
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
import com.talmeria.plugin.app.reuse.ui.pane.export.ReuseExportPane;
import com.talmeria.plugin.app.reuse.ui.pane.export.ReuseExportShowDialog;
import com.talmeria.plugin.app.reuse.ui.pane.export.bean.ReuseCenterJsObject;
import com.talmeria.plugin.app.reuse.ui.pane.export.cache.ExportMetricCache;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExportAction extends UpdateAction {
    /**
     * Own menu item, created on the first refreshExportMenu call and separate from any item the
     * framework obtains through createMenuItem.
     */
    private UIMenuItem exportUIItem;
    public AppExportAction() {
        this.setName(Toolkit.i18nText("Fine-Plugin_Reuse_Export_Package"));
        this.setSmallIcon("/com/talmeria/plugin/app/reuse/icon/reuse_export.svg");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final String loginUsername = DesignerEnvManager.getEnvManager().getDesignerLoginUsername();
        // Without a login name the user is only offered the login dialog and must trigger the
        // action again to export.
        if (StringUtils.isEmpty(loginUsername)) {
            DesignerLoginHelper.showLoginDialog(DesignerLoginSource.NORMAL, new HashMap<>(), DesignerContext.getDesignerFrame());
            return;
        }
        startEmbedServer(() -> {
            // 每次导出重置埋点缓存
            ExportMetricCache.getInstance().resetCache();
            // The start time is taken when the dialog-building task runs, which is after server
            // startup when the server had to be started.
            ExportMetricCache.getInstance().cacheInitialStartTime(System.currentTimeMillis());
            ReuseExportPane reuseExportPane = new ReuseExportPane(ReuseCenterJsObject.DIRECT_EXPORTER);
            ReuseExportShowDialog showDialog = new ReuseExportShowDialog(DesignerContext.getDesignerFrame(), reuseExportPane);
            // The same dialog is stored both as the export dialog and as the current dialog.
            ReuseDesignerContext.setExportShowDialog(showDialog);
            ReuseDesignerContext.setCurrentDialog(showDialog);
            showDialog.setVisible(true);
        });
    }

    @Override
    public UIMenuItem createMenuItem() {
        UIMenuItem menuItem = super.createMenuItem();
        try {
            IReuseConfig config = ReusePluginConfig.getInstance().get();
            // If reading the config throws, the failure is logged and the item keeps the
            // visibility it was created with.
            menuItem.setVisible(config.isExportEnable());
        } catch (Exception e) {
            AppReuseLogger.getLogger().error("AppExportAction createMenuItem", e);
        }
        return menuItem;
    }

    private void makeSureInit() {
        if (exportUIItem == null) {
            exportUIItem = createMenuItem();
        }
    }

    public void refreshExportMenu() {
        try {
            makeSureInit();
            // A null Boolean would fail on unboxing here and be logged by the catch like any other
            // error.
            Boolean exportEnable = ReusePluginConfig.getInstance().get().isExportEnable();
            exportUIItem.setVisible(exportEnable);
        } catch (Exception e) {
            AppReuseLogger.getLogger().error("AppExportAction createMenuItem error", e);
        }
    }

    private static void startEmbedServer(Runnable runnable) {
        if (WorkContext.getCurrent().isLocal() && !FineEmbedServer.isRunning()) {
            FineEmbedServerMonitor.getInstance().monitor();
            ExecutorService service = Executors.newSingleThreadExecutor(new NamedThreadFactory("ServerStarter"));
            service.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The task is handed over in finally, so the dialog opens even when server
                        // startup throws, unlike AppResourceManagerAction.showDialog.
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
            UIUtil.invokeLaterIfNeeded(runnable);
        }
    }
}
