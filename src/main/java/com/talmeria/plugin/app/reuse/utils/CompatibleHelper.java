package com.talmeria.plugin.app.reuse.utils;

import com.fr.config.ConfigContext;
import com.fr.plugin.injectable.PluginModule;
import com.fr.plugin.wysiwyg.reuse.version.EnvVersion;
import com.fr.plugin.wysiwyg.version.FVSVersionManager;
import com.talmeria.plugin.app.reuse.PluginLifecycleMonitor;
import com.talmeria.plugin.app.reuse.entry.AppShareInjection;
import com.talmeria.plugin.app.reuse.entry.injection.InjectionExtensionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What this plugin can do next to the running dashboard plugin (FVS), judged by its version.
 */
public class CompatibleHelper {
    /**
     * This plugin is built for the FVS 11 line (its plugin id ends in v11): from 11.0 up to, not
     * including, 12.
     */
    private static final String FVS_MIN_VERSION = "11.0";
    private static final String FVS_NEXT_MAJOR_VERSION = "12";
    /**
     * First FVS version that gives its own pages an edit token and fits data back by itself.
     */
    private static final String FVS_EDIT_TOKEN_VERSION = "11.1";
    private static final String FVS_REVERSE_FIT_VERSION = "11.1";
    private static final String FVS_PLUGIN_ID = PluginLifecycleMonitor.FVS_PLUGIN_ID;

    public static boolean notCompatible() {
        return !fvsVersionAtLeast(FVS_MIN_VERSION) || fvsVersionAtLeast(FVS_NEXT_MAJOR_VERSION);
    }

    public static boolean supportFVSEditToken() {
        return fvsVersionAtLeast(FVS_EDIT_TOKEN_VERSION);
    }

    public static boolean supportFVSReverseFit() {
        return fvsVersionAtLeast(FVS_REVERSE_FIT_VERSION);
    }

    private static boolean fvsVersionAtLeast(String version) {
        return EnvVersion.compare(FVSVersionManager.getInstance().getDefaultVersion(), version) >= 0;
    }

    /**
     * Functions the template page may offer: the resource center always, and the app export,
     * preview and guide only in an app template.
     */
    public static List<String> getSupportFunctions(boolean isAppTemplate) {
        List<String> functions = new ArrayList<>();
        functions.add("resourceCenter");
        if (isAppTemplate) {
            functions.addAll(Arrays.asList("appExport", "appPreview", "reuseGuide"));
        }
        return functions;
    }

    public static void removeConfig(String name) {
        ConfigContext.removeConfig(name);
    }

    /**
     * Demounts what FVS mounted under the name and with the class of one of this plugin's
     * injections, so that only this plugin's copy stays mounted.
     */
    public static void removeInjection() {
        for (AppShareInjection own : Arrays.asList(InjectionExtensionManager.dialectCreatorInjection,
                InjectionExtensionManager.dataSourceInjection, InjectionExtensionManager.resourceCenterMarkInjection,
                InjectionExtensionManager.controllerRegisterInjection, InjectionExtensionManager.appControllerInjection,
                InjectionExtensionManager.appDBAccess, InjectionExtensionManager.createTemplateInjection,
                InjectionExtensionManager.reuseCenterInjection, InjectionExtensionManager.fvsAppDBAccess)) {
            PluginModule module = own.getPluginModule();
            if (module == null || module.getAgent() == null) {
                continue;
            }
            for (Object object : module.getAgent().find(FVS_PLUGIN_ID, own.getName())) {
                if (object.getClass().getName().equals(own.getObjectClass().getName())) {
                    new AppShareInjection(own.getName(), object, FVS_PLUGIN_ID, module).demount();
                }
            }
        }
    }
}
