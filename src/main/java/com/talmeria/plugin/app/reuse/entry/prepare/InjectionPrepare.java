/*
 * Mounts seven injections from InjectionExtensionManager on start and demounts the same seven on
 * stop, with each lifecycle call going through the inherited wrapWithTryCatch.
 */
package com.talmeria.plugin.app.reuse.entry.prepare;

import com.talmeria.plugin.app.reuse.entry.injection.InjectionExtensionManager;
import com.talmeria.plugin.app.reuse.utils.CompatibleHelper;

public class InjectionPrepare extends BasePrepare {
    public static final InjectionPrepare INSTANCE = new InjectionPrepare();

    @Override
    public void start() {
        wrapWithTryCatch(this::mount);
    }

    @Override
    public void stop() {
        wrapWithTryCatch(this::demount);
    }


    private void mount() {
        // Demounting first means a repeated start begins by taking every injection down before
        // mounting it again.
        demount();
        // CompatibleHelper.removeInjection runs in its own wrapWithTryCatch call, separate from
        // the mount sequence around it.
        wrapWithTryCatch(CompatibleHelper::removeInjection);
        InjectionExtensionManager.resourceCenterMarkInjection.mount();
        InjectionExtensionManager.dialectCreatorInjection.mount();
        InjectionExtensionManager.dataSourceInjection.mount();
        InjectionExtensionManager.controllerRegisterInjection.mount();
        InjectionExtensionManager.appControllerInjection.mount();
        InjectionExtensionManager.appDBAccess.mount();
        InjectionExtensionManager.fvsAppDBAccess.mount();
    }

    /**
     * Lists the same seven injections as mount, in the same order, so a new injection must be
     * added to both methods.
     */
    private void demount() {
        InjectionExtensionManager.resourceCenterMarkInjection.demount();
        InjectionExtensionManager.dialectCreatorInjection.demount();
        InjectionExtensionManager.dataSourceInjection.demount();
        InjectionExtensionManager.controllerRegisterInjection.demount();
        InjectionExtensionManager.appControllerInjection.demount();
        InjectionExtensionManager.appDBAccess.demount();
        InjectionExtensionManager.fvsAppDBAccess.demount();
    }
}
