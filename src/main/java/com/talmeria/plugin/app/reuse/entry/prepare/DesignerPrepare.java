/*
 * Mounts this plugin's designer extensions (a table data define, a template tree right-click
 * processor and two menu handlers) and swaps its reuse menus with the wysiwyg reuse menus already
 * registered. Injections holds one injection per extension. mount and demount toggle the menus in
 * opposite pairs: after mount this plugin's menus are in and the wysiwyg ones out, and after
 * demount the reverse. start and stop both end with pluginStateChanged, which sets the browser
 * state flag, swaps an open resource dialog, replaces a JDuchamp template that has no edit pane
 * and refreshes the designer frame.
 */
package com.talmeria.plugin.app.reuse.entry.prepare;

import com.fr.design.ExtraDesignClassManager;
import com.fr.design.dialog.UIDialog;
import com.fr.design.file.HistoryTemplateListCache;
import com.fr.design.mainframe.DesignerContext;
import com.fr.design.mainframe.JTemplate;
import com.fr.io.repository.base.fs.FileSystemRepository;
import com.fr.plugin.app.reuse.extension.JxBrowserExtensionManager;
import com.fr.plugin.injectable.PluginModule;
import com.fr.plugin.wysiwyg.DesignerUtils;
import com.fr.plugin.wysiwyg.menu.reuse.ReuseResourceManagerAction;
import com.fr.plugin.wysiwyg.menu.reuse.ReuseResourceManagerMenuHandler;
import com.fr.plugin.wysiwyg.report.JDuchamp;
import com.fr.stable.fun.mark.Mutable;
import com.talmeria.plugin.app.reuse.Constants;
import com.talmeria.plugin.app.reuse.entry.AppShareInjection;
import com.talmeria.plugin.app.reuse.entry.AppShareInjectionCreator;
import com.talmeria.plugin.app.reuse.example.utils.ExampleDBFileUtils;
import com.talmeria.plugin.app.reuse.tabledata.AppTableDataDefine;
import com.talmeria.plugin.app.reuse.ui.api.center.AppResourceManagerAction;
import com.talmeria.plugin.app.reuse.ui.api.center.AppResourceManagerMenuHandler;
import com.talmeria.plugin.app.reuse.ui.api.preview.ReuseMenuHandler;
import com.talmeria.plugin.app.reuse.ui.api.rightclick.AppTemplateTreeDefineProcessor;
import com.talmeria.plugin.app.reuse.ui.pane.export.ReuseDesignerContext;

public class DesignerPrepare extends BasePrepare {

    public static final DesignerPrepare INSTANCE = new DesignerPrepare();


    /**
     * Static nested holder: by Java class initialisation its fields are built the first time
     * Injections is used, which is the first mount or demount call, not when DesignerPrepare
     * loads.
     */
    private static class Injections {
        /**
         * Wraps AppTableDataDefine as a TableDataDefineProvider, under the same
         * "com.plugin.app.reuse.share" string as this plugin's other own injections.
         */
        public static AppShareInjection tabledataDefineInjection = AppShareInjection.create(new AppShareInjectionCreator() {
            @Override
            public AppShareInjection create() throws Throwable {
                return new AppShareInjection(
                        "TableDataDefineProvider",
                        new AppTableDataDefine(),
                        "com.plugin.app.reuse.share",
                        PluginModule.ExtraDesign
                );
            }
        });

        public static AppShareInjection rightClickDefineInjection = AppShareInjection.create(new AppShareInjectionCreator() {
            @Override
            public AppShareInjection create() throws Throwable {
                return new AppShareInjection(
                        "TemplateTreeDefineProcessor",
                        new AppTemplateTreeDefineProcessor(),
                        "com.plugin.app.reuse.share",
                        PluginModule.ExtraDesign
                );
            }
        });

        public static AppShareInjection reuseMenuDefineInjection = AppShareInjection.create(new AppShareInjectionCreator() {
            @Override
            public AppShareInjection create() throws Throwable {
                return new AppShareInjection(
                        "MenuHandler",
                        new ReuseMenuHandler(),
                        "com.plugin.app.reuse.share",
                        PluginModule.ExtraDesign
                );
            }
        });

        /**
         * Looks up an already registered "MenuHandler" by its class name string, so no
         * compile-time reference to that class is needed. The first match is wrapped under
         * "com.fr.plugin.wysiwyg.v11"; with no match the creator yields AppShareInjection.NULL.
         */
        public static AppShareInjection fvsReuseMenuInjection = AppShareInjection.create(new AppShareInjectionCreator() {
            @Override
            public AppShareInjection create() throws Throwable {
                for (Mutable menuHandler : ExtraDesignClassManager.getInstance().getArray("MenuHandler")) {
                    if ("com.fr.plugin.app.reuse.api.ReuseMenuHandler".equals(menuHandler.getClass().getName())) {
                        return new AppShareInjection(
                                "MenuHandler",
                                menuHandler,
                                "com.fr.plugin.wysiwyg.v11",
                                PluginModule.ExtraDesign
                        );
                    }
                }
                return AppShareInjection.NULL;
            }
        });

        public static AppShareInjection reuseCenterMenu = AppShareInjection.create(new AppShareInjectionCreator() {
            @Override
            public AppShareInjection create() throws Throwable {
                return new AppShareInjection(
                        "MenuHandler",
                        new AppResourceManagerMenuHandler(),
                        "com.plugin.app.reuse.share",
                        PluginModule.ExtraDesign
                );
            }
        });

        /**
         * Same search as fvsReuseMenuInjection but by instanceof, so a subclass of
         * ReuseResourceManagerMenuHandler also matches.
         */
        public static AppShareInjection fvsReuseCenterMenu = AppShareInjection.create(new AppShareInjectionCreator() {
            @Override
            public AppShareInjection create() throws Throwable {
                for (Mutable menuHandler : ExtraDesignClassManager.getInstance().getArray("MenuHandler")) {
                    if (menuHandler instanceof ReuseResourceManagerMenuHandler) {
                        return new AppShareInjection(
                                "MenuHandler",
                                menuHandler,
                                "com.fr.plugin.wysiwyg.v11",
                                PluginModule.ExtraDesign
                        );
                    }
                }
                return AppShareInjection.NULL;
            }
        });
    }

    @Override
    public void start() {
        // The designer context is started before mount, and pluginStateChanged runs last, so the
        // refresh happens after the menus have changed.
        wrapWithTryCatch(ReuseDesignerContext::start);
        wrapWithTryCatch(this::mount);
        wrapWithTryCatch(this::pluginStateChanged);
    }

    private void mount() {
        // Demounts first so a repeated start does not mount twice. demount re-mounts the existing
        // reuse menus, which are then demounted again below.
        demount();
        Injections.tabledataDefineInjection.mount();
        Injections.rightClickDefineInjection.mount();
        // Each of this plugin's reuse menus is mounted only after the matching wysiwyg menu has
        // been demounted.
        Injections.fvsReuseMenuInjection.demount();
        Injections.reuseMenuDefineInjection.mount();
        Injections.fvsReuseCenterMenu.demount();
        Injections.reuseCenterMenu.mount();
    }

    @Override
    public void stop() {
        // demount runs first and pluginStateChanged last, so the refresh runs with the wysiwyg
        // menus mounted again.
        wrapWithTryCatch(this::demount);
        wrapWithTryCatch(this::deleteLocalTempFile);
        wrapWithTryCatch(ReuseDesignerContext::stop);
        wrapWithTryCatch(AppResourceManagerAction::removeStateService);
        wrapWithTryCatch(AppResourceManagerAction::reset);
        wrapWithTryCatch(this::pluginStateChanged);
    }

    private void demount() {
        Injections.tabledataDefineInjection.demount();
        Injections.rightClickDefineInjection.demount();
        Injections.reuseMenuDefineInjection.demount();
        Injections.reuseCenterMenu.demount();
        // Puts the existing reuse menus back once this plugin's menus are removed.
        Injections.fvsReuseMenuInjection.mount();
        Injections.fvsReuseCenterMenu.mount();
    }

    /**
     * Deletes the TEMP_PATH location, resolved by ExampleDBFileUtils.absolutePath, from the file
     * system repository.
     */
    private void deleteLocalTempFile() {
        FileSystemRepository.getSingleton().delete(ExampleDBFileUtils.absolutePath(Constants.TEMP_PATH));
    }

    private void pluginStateChanged() {
        // Sets the browser extension's state-change flag before refresh rebuilds the visible UI.
        JxBrowserExtensionManager.setStateChange(true);
        refresh();
    }

    /**
     * If this plugin's resource dialog is visible, it is disposed and the wysiwyg dialog is opened
     * with an empty argument; otherwise the same is done the other way round. Because of the else,
     * at most one dialog is swapped per call.
     */
    private void refresh() {
        final UIDialog appDialog = AppResourceManagerAction.getDialog();
        final UIDialog fvsDialog = ReuseResourceManagerAction.getDialog();
        if (appDialog != null && appDialog.isVisible()) {
            appDialog.dispose();
            ReuseResourceManagerAction.showDialog("");
        } else if (fvsDialog != null && fvsDialog.isVisible()) {
            fvsDialog.dispose();
            AppResourceManagerAction.showDialog("");
        }
        // A current JDuchamp template with a null edit pane is closed and a new JDuchamp is
        // created in its place; other templates are left open.
        JTemplate<?, ?> template = HistoryTemplateListCache.getInstance().getCurrentEditingTemplate();
        if (template instanceof JDuchamp) {
            if (((JDuchamp) template).getEditPane() == null) {
                HistoryTemplateListCache.getInstance().closeSelectedReport(template);
                DesignerUtils.createNewJDuchamp();
            }
        }
        // The designer frame is refreshed on every call that gets this far, whether or not a
        // dialog or template was replaced.
        DesignerContext.getDesignerFrame().refresh();
    }
}
