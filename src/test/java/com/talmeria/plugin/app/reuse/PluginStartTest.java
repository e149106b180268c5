/*
 * Loads the plugin and checks what a start leaves behind, then stops it and checks that it is
 * gone. The running checks cover objects mounted at each extension point, services in
 * FineObjectPool, and the reuse engine's exporter, importer and checker extensions. They also
 * cover the parent of the plugin's class loader and the AfterRun event. Objects are compared by
 * simple class name. After the stop, some extension points, every service and the loader parent
 * are checked again.
 */
package com.talmeria.plugin.app.reuse;

import com.fr.design.ExtraDesignClassManager;
import com.fr.general.GeneralContext;
import com.fr.host.Launcher;
import com.fr.invoke.Reflect;
import com.fr.plugin.context.PluginContext;
import com.fr.plugin.injectable.PluginModule;
import com.fr.plugin.observer.PluginEvent;
import com.fr.plugin.observer.PluginEventListener;
import com.fr.plugin.observer.PluginEventType;
import com.fr.workspace.engine.base.FineObjectPool;
import com.lorbenex.app.reuse.core.check.ReuseCheckerManager;
import com.lorbenex.app.reuse.core.extension.impl.ExtensionManager;
import com.talmeria.plugin.app.encapsulation.service.ApplicationService;
import com.talmeria.plugin.app.encapsulation.service.ReportEntryService;
import com.talmeria.plugin.app.reuse.core.rpc.AppShareReuseService;
import com.talmeria.plugin.app.reuse.core.rpc.AppZip4jOperate;
import com.talmeria.plugin.app.reuse.core.rpc.DecisionService;
import com.talmeria.plugin.app.reuse.guide.service.ReuseGuideService;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PluginStartTest {

    /**
     * Each must be in the pool while the plugin runs and absent after the stop.
     */
    private static final List<Class<?>> SERVICES = Arrays.asList(DecisionService.class, ApplicationService.class,
            ReportEntryService.class, AppShareReuseService.class, AppZip4jOperate.class, ReuseGuideService.class);

    /**
     * Filled by the listeners from record, one "type ContextClass" entry per event.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    void startMountsThePluginAndStopTakesItBack() throws Exception {
        record(PluginEventType.AfterRun);
        record(PluginEventType.AfterStop);
        PluginContext context = Launcher.load(new File("target/classes"));
        // Loaded through the plugin context, so the loader inspected is the one the plugin's own
        // classes come from.
        ClassLoader pluginLoader = context.classForName(PluginLifecycleMonitor.class.getName()).getClassLoader();

        // Exact set equality: a class too few or too many at an extension point fails, while order
        // is ignored.
        assertEquals(names("ReuseMenuHandler", "AppResourceManagerMenuHandler"), mounted(PluginModule.ExtraDesign, "MenuHandler"));
        assertEquals(names("AppTableDataDefine"), mounted(PluginModule.ExtraDesign, "TableDataDefineProvider"));
        assertEquals(names("AppTemplateTreeDefineProcessor"), mounted(PluginModule.ExtraDesign, "TemplateTreeDefineProcessor"));
        assertEquals(names("ExampleDBDialectCreator"), mounted(PluginModule.ExtraCore, "DialectCreator"));
        assertEquals(names("ExampleDBClassLoaderHandler"), mounted(PluginModule.ExtraCore, "DataSourceDriverLoader"));
        assertEquals(names("ResourceCenterAttrMark"), mounted(PluginModule.ExtraCore, "IOFileAttrMark"));
        assertEquals(names("ApplicationDBAccessProvider", "FVSAppDBAccessProvider"), mounted(PluginModule.ExtraCore, "DBAccessProvider"));
        assertEquals(names("CreateTemplateFileContentEditorProvider", "ReuseFileContentEditorProvider"), mounted(PluginModule.ExtraCore, "FileContentEditorProvider"));
        assertEquals(names("ControllerRegister", "AppControllerRegisterProvider"), mounted(PluginModule.ExtraDecision, "ControllerRegisterProvider"));
        for (Class<?> service : SERVICES) {
            assertNotNull(FineObjectPool.getInstance().get(service), service.getName());
        }
        // containsAll, so other extensions may be registered beside the plugin's while it runs.
        assertTrue(classNames(ExtensionManager.EXPORT_ANALYZER.getAll()).containsAll(names("CPTExportAnalyzerExtension", "FRMExportAnalyzerExtension")));
        assertTrue(classNames(ExtensionManager.IMPORTER.getAll()).containsAll(names("CPTInnerImportExtension", "FRMInnerImportExtension")));
        assertTrue(classNames(ReuseCheckerManager.getInstance().getCheckers()).containsAll(
                names("AppConnectionCheck", "TableDataParamsCheck", "EncryptReusePackageCheck")));
        // The loader's parent field is read by reflection; while running it must be an
        // AppShareClassLoader.
        assertEquals("AppShareClassLoader", Reflect.on(pluginLoader).field("parent").get().getClass().getSimpleName());
        // The AfterRun event must carry an AppSharePluginContext.
        assertTrue(events.contains("AfterRun AppSharePluginContext"), events.toString());

        Launcher.stop(context);

        // Each is expected to be empty, not just free of the plugin's classes.
        assertTrue(mounted(PluginModule.ExtraDesign, "MenuHandler").isEmpty());
        assertTrue(mounted(PluginModule.ExtraCore, "DBAccessProvider").isEmpty());
        assertTrue(mounted(PluginModule.ExtraCore, "FileContentEditorProvider").isEmpty());
        assertTrue(mounted(PluginModule.ExtraDecision, "ControllerRegisterProvider").isEmpty());
        for (Class<?> service : SERVICES) {
            assertNull(FineObjectPool.getInstance().get(service), service.getName());
        }
        // Importers, both lifecycle lists and the checkers must all be empty after the stop.
        assertTrue(classNames(ExtensionManager.IMPORTER.getAll()).isEmpty());
        assertTrue(ExtensionManager.IMPORTER_LIFE_CYCLE.getAll().isEmpty() && ExtensionManager.EXPORTER_LIFE_CYCLE.getAll().isEmpty());
        assertTrue(ReuseCheckerManager.getInstance().getCheckers().isEmpty());
        // assertSame: the parent must be exactly the Launcher's own loader again.
        assertSame(Launcher.class.getClassLoader(), Reflect.on(pluginLoader).field("parent").get());
        assertTrue(events.contains("AfterStop AppSharePluginContext"), events.toString());
    }

    private void record(PluginEventType type) {
        // The filter c -> true accepts events of every plugin, so the list may hold other entries
        // and the checks use contains.
        GeneralContext.listenPlugin(type, new PluginEventListener() {
            @Override
            public void on(PluginEvent event) {
                // Records the event type and the simple class name of the context it carries.
                events.add(type + " " + event.getContext().getClass().getSimpleName());
            }
        }, c -> true);
    }

    private static Set<String> mounted(PluginModule module, String injection) {
        // ExtraDesign injections are read from ExtraDesignClassManager, other modules from the
        // module's agent.
        return classNames(module == PluginModule.ExtraDesign
                ? ExtraDesignClassManager.getInstance().getArray(injection) : module.getAgent().getArray(injection));
    }

    private static Set<String> classNames(Collection<?> objects) {
        Set<String> names = new TreeSet<>();
        // Simple names only, so two classes with the same simple name in different packages count
        // once.
        objects.forEach(o -> names.add(o.getClass().getSimpleName()));
        return names;
    }

    private static Set<String> names(String... names) {
        // Compared as sets, so argument order does not matter.
        return new TreeSet<>(Arrays.asList(names));
    }
}
