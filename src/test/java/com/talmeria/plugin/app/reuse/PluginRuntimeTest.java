/*
 * Exercises AppSharePluginRuntime and AppSharePluginContext directly. It covers how the runtime
 * treats names, modules and duplicates, and how the context answers from both the host plugin
 * context and the runtime. The runtime is a singleton, so clear destroys it before each test to
 * keep one test's injections out of the other.
 */
package com.talmeria.plugin.app.reuse;

import com.fr.plugin.context.PluginContext;
import com.fr.plugin.injectable.PluginModule;
import com.fr.plugin.manage.PluginManager;
import com.talmeria.plugin.app.reuse.entry.AppShareInjection;
import com.talmeria.plugin.app.reuse.entry.AppSharePluginRuntime;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PluginRuntimeTest {

    private final AppSharePluginRuntime share = AppSharePluginRuntime.getInstance();

    @BeforeEach
    void clear() {
        share.destroy();
    }

    @Test
    void shareRuntimeIgnoresBlankNamesAndCollapsesDuplicates() {
        AppShareInjection menu = new AppShareInjection("MenuHandler", "handler", "id", PluginModule.ExtraDesign);
        // The same injection added twice yields a single value, handler.
        share.add(PluginModule.ExtraDesign, Arrays.asList(menu, menu));
        // A blank name is ignored, so ExtraCore ends up with no entry at all.
        share.add(PluginModule.ExtraCore, new AppShareInjection(" ", "blank", "id", PluginModule.ExtraCore));
        // A null module is taken without an exception.
        share.add(null, menu);

        assertTrue(share.contain("MenuHandler"));
        assertFalse(share.contain(" "));
        assertFalse(share.contain(PluginModule.ExtraCore));
        assertFalse(share.contain(PluginModule.ExtraDesign, ""));
        assertEquals(Collections.singleton("handler"), share.get(PluginModule.ExtraDesign, "MenuHandler"));
        assertTrue(share.get(PluginModule.ExtraDecision).isEmpty());
        // String is expected to count as a main class, CharSequence not.
        assertTrue(share.isMainClass("java.lang.String"));
        assertFalse(share.isMainClass("java.lang.CharSequence"));

        share.destroy();
        assertFalse(share.contain("MenuHandler"));
    }

    @Test
    void contextCombinesBothRuntimesAndMatchesTheInitKeyIgnoringCase() {
        PluginContext host = PluginManager.register("runtime.test", "runtime", "1.0", getClass().getClassLoader(), Collections.emptyList());
        // LocaleFinder is mounted on the host module's agent under the host plugin id, and
        // MenuHandler only in the runtime; the combined context must see both.
        PluginModule.ExtraCore.getAgent().mount(new AppShareInjection("LocaleFinder", "finder", "runtime.test", PluginModule.ExtraCore));
        share.add(PluginModule.ExtraDesign, new AppShareInjection("MenuHandler", "handler", "id", PluginModule.ExtraDesign));
        AppSharePluginContext context = new AppSharePluginContext(host, share);

        assertTrue(context.contain("LocaleFinder"));
        assertTrue(context.contain(PluginModule.ExtraDesign, "MenuHandler"));
        assertFalse(context.contain("TableDataDefineProvider"));
        assertTrue(context.isMainClass("java.lang.String"));
        // get() returns the values of both sources together.
        assertEquals(new HashSet<>(Arrays.asList("finder", "handler")), context.getRuntime().get());

        // The combined context reports appshareinit as "true". isAppShareInit is false for the
        // bare host and for null, and the host's "TRUE" counts, so the value is matched ignoring
        // case.
        assertEquals("true", context.getAttribute("appshareinit"));
        assertTrue(AppSharePluginContext.isAppShareInit(context));
        assertFalse(AppSharePluginContext.isAppShareInit(host));
        assertFalse(AppSharePluginContext.isAppShareInit(null));
        host.putAttribute(AppSharePluginContext.INIT_KEY, "TRUE");
        assertTrue(AppSharePluginContext.isAppShareInit(host));
    }
}
