/*
 * Checks that when the dashboard plugin is forbidden, enabling this plugin leaves it in the
 * function-unavailable state with no menu handlers registered. Its start and stop lifecycle
 * listeners are still each registered once. The test then checks that the uninstall hook removes
 * both listeners. Listener counts are read from the event dispatcher's listener map by reflection,
 * matching listeners by simple class name.
 */
package com.talmeria.plugin.app.reuse;

import com.fr.design.ExtraDesignClassManager;
import com.fr.event.EventDispatcher;
import com.fr.host.Launcher;
import com.fr.invoke.Reflect;
import com.fr.plugin.context.PluginContext;
import com.fr.plugin.inner.state.SelfState;
import com.fr.plugin.manage.PluginManager;
import com.fr.plugin.observer.PluginEventType;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PluginUnavailableTest {

    @Test
    void withoutTheDashboardPluginThisPluginIsUnavailable() throws Exception {
        PluginContext context = Launcher.load(new File("target/classes"));
        PluginContext fvs = PluginManager.getContext(Launcher.FVS_PLUGIN_ID);
        // The dependency is forbidden before this plugin is enabled, so enabling finds it not
        // running and records that as the switched reason.
        PluginManager.getController().forbid(fvs.getMarker(), result -> { });

        PluginManager.getController().enable(context.getMarker(), result -> { });

        assertEquals(SelfState.FUNCTION_UNAVAILABLE, context.getSelfState());
        assertEquals("fvs is not running", context.getSwitchedReason());
        assertTrue(ExtraDesignClassManager.getInstance().getArray("MenuHandler").isEmpty());
        // Exactly one per event, so a listener registered twice while enabling would show up as 2.
        assertEquals(1, listeners(PluginEventType.AfterRun, "AppReuseStartLifecycleListener"));
        assertEquals(1, listeners(PluginEventType.BeforeStop, "AppReuseStopLifecycleListener"));

        new PluginLifecycleMonitor().beforeUninstall(context);

        assertEquals(0, listeners(PluginEventType.AfterRun, "AppReuseStartLifecycleListener"));
        assertEquals(0, listeners(PluginEventType.BeforeStop, "AppReuseStopLifecycleListener"));
    }

    private static long listeners(PluginEventType type, String name) {
        // LISTENER_MAP is keyed by event type, and each value's keys are the listener objects;
        // reflection reaches it without a public accessor.
        Map<Object, Map<Object, Object>> map = Reflect.on(EventDispatcher.class).field("LISTENER_MAP").get();
        // Listeners match by simple name, whatever their package; a missing event type would make
        // map.get return null and throw here.
        return map.get(type).keySet().stream().filter(l -> l.getClass().getSimpleName().equals(name)).count();
    }
}
