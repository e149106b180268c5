/*
 * Ties this plugin's lifecycle to the plugin named by FVS_PLUGIN_ID. afterRun registers start and
 * stop listeners filtered to that plugin's events, then either calls startSelf at once when that
 * plugin is running or switches the share plugin's state to function unavailable. startSelf builds
 * a custom class loader, starts an entry object reflectively and splices the loader in as the
 * parent of this class's loader, recording each piece in AppShareLifeCycleContext. stopSelf
 * releases those pieces in reverse order and restores the old parent, and beforeUninstall removes
 * the listeners, which getAppShareListener finds by class name.
 */
package com.talmeria.plugin.app.reuse;

import com.fr.event.Event;
import com.fr.event.EventDispatcher;
import com.fr.event.Listener;
import com.fr.general.GeneralContext;
import com.fr.invoke.Reflect;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.context.PluginContext;
import com.fr.plugin.inner.InnerEventType;
import com.fr.plugin.inner.state.SelfState;
import com.fr.plugin.inner.state.StateSwitchedInfo;
import com.fr.plugin.manage.PluginManager;
import com.fr.plugin.observer.PluginEventListener;
import com.fr.plugin.observer.PluginEventType;
import com.fr.plugin.observer.inner.AbstractPluginLifecycleMonitor;
import com.fr.stable.Filter;
import com.talmeria.plugin.app.reuse.listen.AppReuseStartLifecycleListener;
import com.talmeria.plugin.app.reuse.listen.AppReuseStopLifecycleListener;

import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class PluginLifecycleMonitor extends AbstractPluginLifecycleMonitor {

    public static final String FVS_PLUGIN_ID = "com.fr.plugin.wysiwyg.v11";
    public static final String APP_SHARE_PLUGIN_ID = "com.plugin.app.reuse.share";


    private static final String APP_SHARE_START_LISTENER = AppReuseStartLifecycleListener.class.getName();
    private static final String APP_SHARE_STOP_LISTENER = AppReuseStopLifecycleListener.class.getName();

    @Override
    public void afterRun(PluginContext pluginContext) {
        //正在调用自己
        if (AppSharePluginContext.isAppShareInit(pluginContext)) {
            return;
        }

        FineLoggerFactory.getLogger().info("[app-reuse] plugin before run");

        // 若尚未注册，则监听固定报表插件的启动和停止事件
        Map<Event, Map<Listener, Filter>> listenerMap = Reflect.on(EventDispatcher.class).field("LISTENER_MAP").get();
        // The loop body never uses its entry, and each pass checks registration again through
        // getAppShareListener. With an empty listener map the body never runs, so no listener is
        // registered.
        for (Map.Entry<Event, Map<Listener, Filter>> entry: listenerMap.entrySet()) {

            if (!getAppShareListener(PluginEventType.AfterRun, APP_SHARE_START_LISTENER).isPresent()) {
                GeneralContext.listenPlugin(PluginEventType.AfterRun,
                        new AppReuseStartLifecycleListener(),
                        pContext -> pContext.getMarker().getPluginID().equalsIgnoreCase(FVS_PLUGIN_ID));
            }

            if (!getAppShareListener(PluginEventType.BeforeStop, APP_SHARE_STOP_LISTENER).isPresent()) {
                GeneralContext.listenPlugin(PluginEventType.BeforeStop,
                        new AppReuseStopLifecycleListener(),
                        pContext -> pContext.getMarker().getPluginID().equalsIgnoreCase(FVS_PLUGIN_ID));
            }
        }

        // 直接启动应用分享插件的方法
        PluginContext fvsContext = PluginManager.getContext(FVS_PLUGIN_ID);
        // 判断固定报表是否已经启动
        if (fvsContext.isRunning()) {
            // When the dependency is already running, its context goes to startSelf, which passes
            // it to the custom class loader's constructor.
            startSelf(fvsContext, pluginContext);
        } else {
            PluginContext appShareContext = PluginManager.getContext(APP_SHARE_PLUGIN_ID);
            // In this branch nothing is started. The share plugin's context receives a
            // STATE_SWITCH event that marks it function unavailable with the given reason text.
            appShareContext.fireEngine(InnerEventType.STATE_SWITCH, new StateSwitchedInfo(SelfState.FUNCTION_UNAVAILABLE, "fvs is not running"));
        }
        FineLoggerFactory.getLogger().info("[app-reuse] plugin after run");
    }

    /**
     * The order matters: the class loader must exist before the entry class can be loaded through
     * it, the entry is started before the loader is spliced in as a parent, and fireAfterRun runs
     * last. Any Throwable, including the AppShareLifeCycleRuntimeException wrapped around a
     * failing start, is logged and swallowed.
     */
    public static void startSelf(PluginContext fvsContext, PluginContext currentContext) {
        try {
            List<URL> classPaths = currentContext.getClassPaths();
            // This class's loader is passed to the new loader, and it is also the loader whose
            // parent field is replaced further down.
            ClassLoader currentClassLoader = PluginLifecycleMonitor.class.getClassLoader();
            // 初始化自定义的ClassLoader
            AppShareLifeCycleContext.initAppShareClassLoader(() -> {
                return new AppShareClassLoader(classPaths.toArray(new URL[0]), fvsContext, currentClassLoader);
            });
            AppShareClassLoader appShareClassLoader = AppShareLifeCycleContext.getAppShareClassLoader();

            Class<?> appShareEntryClass = appShareClassLoader.loadClass("com.talmeria.plugin.app.reuse.entry.AppShareEntry");
            Object appShareEntry = Reflect.on(appShareEntryClass).call("getInstance").get();
            AppShareLifeCycleContext.initAppShareEntry(() -> {
                try {
                    Reflect.on(appShareEntry).call("start").get();
                } catch (Exception e) {
                    throw new AppShareLifeCycleRuntimeException(e);
                }
                return appShareEntry;
            });

            // 将自定义的ClassLoader挂载到应用分享插件的后面，优先加载应用分享下的类
            AppShareLifeCycleContext.initLastParentClassLoader(() -> {
                // The original parent is captured before the reflective overwrite and returned, so
                // the context keeps it. stopSelf later passes it back through
                // releaseLastParentClassLoader to restore it.
                ClassLoader currentParentClassLoader = currentClassLoader.getParent();
                Reflect.on(currentClassLoader).set("parent", appShareClassLoader);
                return currentParentClassLoader;
            });

            Reflect.on(appShareEntry).call("fireAfterRun", currentContext).get();
        } catch (Throwable e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
        }
    }

    /**
     * Tears down in the reverse order of startSelf: fireBeforeStop, stop the entry, release the
     * class loader, restore the original parent, and fireAfterStop last. fireAfterStop uses the
     * entry reference read at the start, so it still reaches the entry after the context has
     * released it. A null entry skips both fire calls, and any Throwable is logged and swallowed.
     */
    public static void stopSelf() {
        try {
            PluginContext context = PluginManager.getContext(APP_SHARE_PLUGIN_ID);
            Object appShareEntry = AppShareLifeCycleContext.getAppShareEntry();

            Optional.ofNullable(appShareEntry)
                    .ifPresent(entry -> Reflect.on(entry).call("fireBeforeStop", context).get());

            AppShareLifeCycleContext.releaseAppShareEntry(entry -> {
                Reflect.on(entry).call("stop").get();
            });

            AppShareLifeCycleContext.releaseAppShareClassLoader(shareClazzLoader -> {
                shareClazzLoader.release();
            });

            AppShareLifeCycleContext.releaseLastParentClassLoader(last -> {
                Reflect.on(PluginLifecycleMonitor.class.getClassLoader()).set("parent", last);
            });

            Optional.ofNullable(appShareEntry)
                    .ifPresent(entry -> Reflect.on(entry).call("fireAfterStop", context).get());

        } catch (Throwable e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
        }
    }

    @Override
    public void beforeStop(PluginContext context) {
        // Returns early when AppSharePluginContext.isAppShareInit is true for this context, the
        // same guard afterRun uses.
        if (AppSharePluginContext.isAppShareInit(context)) {
            return;
        }
        stopSelf();
    }

    @Override
    public void beforeUninstall(PluginContext context) {
        getAppShareListener(PluginEventType.AfterRun, APP_SHARE_START_LISTENER).ifPresent(listener -> {
            GeneralContext.stopListenPlugin((PluginEventListener)listener);
        });

        getAppShareListener(PluginEventType.BeforeStop, APP_SHARE_STOP_LISTENER).ifPresent(listener -> {
            GeneralContext.stopListenPlugin((PluginEventListener)listener);
        });
    }


    /**
     * Finds the first listener-map entry whose key equals the event type and returns the first
     * listener there whose class name matches, ignoring case. The search stops at that key, and an
     * absent key gives an empty Optional.
     */
    private Optional<Listener> getAppShareListener(PluginEventType eventType, String listenerName) {
        Map<Event, Map<Listener, Filter>> listenerMap = Reflect.on(EventDispatcher.class).field("LISTENER_MAP").get();
        for (Map.Entry<Event, Map<Listener, Filter>> entry: listenerMap.entrySet()) {
            if (entry.getKey().equals(eventType)) {
                Map<Listener, Filter> value  = entry.getValue();
                return value.keySet().stream()
                        .filter(e -> e.getClass().getName().equalsIgnoreCase(listenerName))
                        .findFirst();
            }
        }
        return Optional.empty();
    }

}
