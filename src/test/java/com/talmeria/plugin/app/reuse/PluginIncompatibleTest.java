/*
 * Sets host.fvs.version to 12.0, which CompatibleHelper.notCompatible rejects because it is not
 * below 12. It then checks that the loaded plugin stays unavailable with reason "not compatible"
 * and mounts no menu handler.
 */
package com.talmeria.plugin.app.reuse;

import com.fr.design.ExtraDesignClassManager;
import com.fr.host.Launcher;
import com.fr.plugin.context.PluginContext;
import com.fr.plugin.inner.state.SelfState;
import org.junit.jupiter.api.Test;

import java.io.File;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PluginIncompatibleTest {

    @Test
    void aDashboardPluginOfAnotherLineLeavesThePluginUnavailable() throws Exception {
        // Set before the load, so it is in place when the plugin starts.
        System.setProperty("host.fvs.version", "12.0");

        PluginContext context = Launcher.load(new File("target/classes"));

        assertEquals(SelfState.FUNCTION_UNAVAILABLE, context.getSelfState());
        assertEquals("not compatible", context.getSwitchedReason());
        assertTrue(ExtraDesignClassManager.getInstance().getArray("MenuHandler").isEmpty());
    }
}
