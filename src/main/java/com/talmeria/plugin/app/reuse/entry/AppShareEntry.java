/*
 * Drives the plugin's start and stop sequence. start first checks compatibility, then starts the
 * prepare singletons in a fixed order, and starts InjectionPrepare only after them. stop undoes
 * the same steps in exactly the reverse order. The designer-only step runs between the FVS step
 * and the injection step, and any failure in it is logged without stopping the other steps. The
 * three fire methods broadcast plugin lifecycle events, each wrapping the caller's context
 * together with the shared AppSharePluginRuntime registry.
 */
package com.talmeria.plugin.app.reuse.entry;

import com.lorbenex.app.reuse.core.log.AppReuseLogger;
import com.fr.module.ModuleContext;
import com.fr.plugin.context.PluginContext;
import com.fr.plugin.inner.InnerEventType;
import com.fr.plugin.inner.state.SelfState;
import com.fr.plugin.inner.state.StateSwitchedInfo;
import com.fr.plugin.manage.PluginManager;
import com.fr.plugin.observer.PluginEventTrigger;
import com.fr.plugin.observer.PluginEventType;
import com.talmeria.plugin.app.reuse.AppSharePluginContext;
import com.talmeria.plugin.app.reuse.entry.prepare.AppReusePrepare;
import com.talmeria.plugin.app.reuse.entry.prepare.AppSharePrepare;
import com.talmeria.plugin.app.reuse.entry.prepare.DesignerPrepare;
import com.talmeria.plugin.app.reuse.entry.prepare.FVSPrepare;
import com.talmeria.plugin.app.reuse.entry.prepare.InjectionPrepare;
import com.talmeria.plugin.app.reuse.utils.CompatibleHelper;

/**
 * 注册入口
 * 管理注册阶段流程
 * 大体如下分为Start和Stop
 * 1：准备阶段
 * 主要负责原始依赖以及环境准备，辅助注册阶段的具体注入、服务启动
 * 2：注册阶段
 * 注册阶段主要是将具体的服务、依赖通过注入的方式加载，并且按需选择注册服务。
 */
public class AppShareEntry {

    /**
     * The single instance is created on the first call, when the JVM initialises the holder class,
     * and that initialisation runs only once.
     */
    public static AppShareEntry getInstance() {
        return AppShareEntryHolder.INSTANCE;
    }

    private static class AppShareEntryHolder {
        private static final AppShareEntry INSTANCE = new AppShareEntry();
    }

    public void start() {
        if (CompatibleHelper.notCompatible()) {
            // When incompatible, the plugin context with id com.plugin.app.reuse.share is switched
            // to FUNCTION_UNAVAILABLE with a reason text, and start returns before any prepare
            // step runs.
            PluginManager.getContext("com.plugin.app.reuse.share").fireEngine(InnerEventType.STATE_SWITCH, new StateSwitchedInfo(SelfState.FUNCTION_UNAVAILABLE, "not compatible"));
            return;
        }
        // 1. 在prepare阶段初始化所有的准备类
        // 2. 在prepare阶段实现所有环境的准备工作
        AppReusePrepare.INSTANCE.start();
        // AppSharePrepare starts after AppReusePrepare and before FVSPrepare, and stop stops them
        // in the opposite order, so any change to the order here has to be mirrored in stop.
        AppSharePrepare.INSTANCE.start();
        FVSPrepare.INSTANCE.start();
        afterRun4Designer();

        // 3. 在注册阶段初始化所有的注册类
        InjectionPrepare.INSTANCE.start();
    }

    public void stop() {
        // Reverse of start: injections are stopped first, while the environments prepared for them
        // still exist.
        InjectionPrepare.INSTANCE.stop();
        beforeStop4Designer();
        FVSPrepare.INSTANCE.stop();
        AppSharePrepare.INSTANCE.stop();
        AppReusePrepare.INSTANCE.stop();
    }

    private void beforeStop4Designer() {
        try {
            // DesignerPrepare is touched only when the designer is running. Any Throwable,
            // including errors, is logged as a warning and swallowed, so stop goes on to the FVS
            // and earlier steps.
            if (ModuleContext.isDesignerStartup()) {
                DesignerPrepare.INSTANCE.stop();
            }
        } catch (Throwable throwable) {
            AppReuseLogger.getLogger().warn(throwable.getMessage(), throwable);
        }
    }

    private void afterRun4Designer() {
        try {
            // As in stop, a failure of the designer step is only logged, so start still reaches
            // InjectionPrepare.
            if (ModuleContext.isDesignerStartup()) {
                DesignerPrepare.INSTANCE.start();
            }
        } catch (Throwable throwable) {
            AppReuseLogger.getLogger().warn(throwable.getMessage(), throwable);
        }
    }

    public void fireAfterRun(PluginContext currentContext) {
        // Each event carries a new AppSharePluginContext that combines the given context with the
        // process-wide runtime, so listeners can query what has been mounted.
        PluginEventTrigger.getInstance().fire(PluginEventType.AfterRun, new AppSharePluginContext(currentContext, AppSharePluginRuntime.getInstance()));
    }

    public void fireBeforeStop(PluginContext currentContext) {
        PluginEventTrigger.getInstance().fire(PluginEventType.BeforeStop, new AppSharePluginContext(currentContext, AppSharePluginRuntime.getInstance()));
    }

    public void fireAfterStop(PluginContext currentContext) {
        PluginEventTrigger.getInstance().fire(PluginEventType.AfterStop, new AppSharePluginContext(currentContext, AppSharePluginRuntime.getInstance()));
    }

}
