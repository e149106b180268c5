/*
 * Checks that forbidding and enabling the dashboard plugin stops and restarts this one, judged by
 * context.isRunning and the two MenuHandler objects mounted in the designer.
 */
package com.talmeria.plugin.app.reuse;

import com.fr.design.ExtraDesignClassManager;
import com.fr.host.Launcher;
import com.fr.module.ModuleContext;
import com.fr.plugin.context.PluginContext;
import com.fr.plugin.db.PluginDBActivator;
import com.fr.plugin.manage.PluginManager;
import org.junit.jupiter.api.Test;

import java.io.File;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PluginSwitchTest {

    @Test
    void theDashboardPluginSwitchesThisPluginOnAndOff() throws Exception {
        PluginContext context = Launcher.load(new File("target/classes"));
        // The FVS plugin's context, whose marker the controller forbids and enables.
        PluginContext fvs = PluginManager.getContext(Launcher.FVS_PLUGIN_ID);

        // Forbidding FVS stops this plugin and takes its menu handlers away.
        PluginManager.getController().forbid(fvs.getMarker(), result -> { });
        assertFalse(context.isRunning());
        assertTrue(ExtraDesignClassManager.getInstance().getArray("MenuHandler").isEmpty());

        // With host.remote true, enabling FVS is enough to run the plugin again.
        System.setProperty("host.remote", "true");
        PluginManager.getController().enable(fvs.getMarker(), result -> { });
        assertTrue(context.isRunning());
        assertEquals(2, ExtraDesignClassManager.getInstance().getArray("MenuHandler").size());

        // With host.remote false, enabling FVS leaves the plugin stopped; it runs again once the
        // PluginDBActivator module is started.
        System.setProperty("host.remote", "false");
        PluginManager.getController().forbid(fvs.getMarker(), result -> { });
        PluginManager.getController().enable(fvs.getMarker(), result -> { });
        assertFalse(context.isRunning());
        ModuleContext.getModule(PluginDBActivator.class).start();
        assertTrue(context.isRunning());
        assertEquals(2, ExtraDesignClassManager.getInstance().getArray("MenuHandler").size());
    }
}
