/*
 * Disables the plugin registered under "com.plugin.app.reuse.share" through the plugin
 * controller's forbid call whenever a plugin event arrives. The task result is ignored. This is
 * the counterpart of the start listener, which enables the same plugin.
 */
package com.talmeria.plugin.app.reuse.listen;

import com.fr.plugin.context.PluginContext;
import com.fr.plugin.manage.PluginManager;
import com.fr.plugin.manage.control.PluginTaskCallback;
import com.fr.plugin.manage.control.PluginTaskResult;
import com.fr.plugin.observer.PluginEvent;
import com.fr.plugin.observer.PluginEventListener;

public class AppReuseStopLifecycleListener extends PluginEventListener {

    @Override
    public void on(PluginEvent pluginEvent) {
        // 禁用应用复用插件
        PluginContext appReusePlugin = PluginManager.getContext("com.plugin.app.reuse.share");
        PluginManager.getController().forbid(appReusePlugin.getMarker(), new PluginTaskCallback() {
            @Override
            public void done(PluginTaskResult result) {
                // do nothing
            }
        });
    }

}
