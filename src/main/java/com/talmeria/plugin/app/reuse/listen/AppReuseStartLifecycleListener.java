/*
 * Turns on the app share plugin with id "com.plugin.app.reuse.share" when a plugin event arrives,
 * but only once the plugin database can be used. In a remote workspace it enables the plugin at
 * once. In a local workspace it checks the module started by PluginDBActivator: if the module is
 * running it enables now, otherwise it defers enabling to that module's AfterStart event. Any
 * exception along the way is caught and logged.
 */
package com.talmeria.plugin.app.reuse.listen;

import com.fr.log.FineLoggerFactory;
import com.fr.module.Module;
import com.fr.module.ModuleContext;
import com.fr.plugin.context.PluginContext;
import com.fr.plugin.db.PluginDBActivator;
import com.fr.plugin.manage.PluginManager;
import com.fr.plugin.manage.control.PluginTaskCallback;
import com.fr.plugin.manage.control.PluginTaskResult;
import com.fr.plugin.observer.PluginEvent;
import com.fr.plugin.observer.PluginEventListener;
import com.fr.stable.lifecycle.LifecycleEvent;
import com.fr.stable.lifecycle.LifecycleListener;
import com.fr.workspace.WorkContext;

public class AppReuseStartLifecycleListener extends PluginEventListener {

    @Override
    public void on(PluginEvent pluginEvent) {
        doWaitUntilDBStarted();
    }

    private void doWaitUntilDBStarted() {
        try {
            // A remote workspace does not depend on the local plugin database module, so there is
            // nothing to wait for.
            if (!WorkContext.getCurrent().isLocal()) {
                // 远程设计下直接启用复用
                enableAppSharePlugin();
            } else {
                Module module = ModuleContext.getModule(PluginDBActivator.class);
                if (module.isRunning()) {
                    enableAppSharePlugin();
                } else {
                    // Registered through once for AfterStart, so enabling runs when the module
                    // reports it has started and not on this thread.
                    module.once(LifecycleEvent.AfterStart, new LifecycleListener() {
                        @Override
                        public void on() {
                            // 插件数据库启动完成之后打开设计端复用插件
                            enableAppSharePlugin();
                        }
                    });
                }
            }
        } catch (Exception e) {
            // The exception is logged and not rethrown, so the plugin stays in its current state
            // and the event dispatch carries on.
            FineLoggerFactory.getLogger().error(e, "[app-reuse] App Reuse Start Lifecycle Listener] error.", e.getMessage());
        }
    }

    /**
     * 启用应用复用插件
     */
    private void enableAppSharePlugin() {
        // 打开应用复用
        FineLoggerFactory.getLogger().info("[app-reuse] enable plugin start");
        PluginContext appReusePlugin = PluginManager.getContext("com.plugin.app.reuse.share");
        // The callback ignores the task result, so the "end" log line below only means enable has
        // returned, not that the task succeeded.
        PluginManager.getController().enable(appReusePlugin.getMarker(), new PluginTaskCallback() {
            @Override
            public void done(PluginTaskResult result) {
                // do nothing
            }
        });
        FineLoggerFactory.getLogger().info("[app-reuse] enable plugin end");
    }

}
