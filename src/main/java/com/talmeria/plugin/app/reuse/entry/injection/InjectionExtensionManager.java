/*
 * Declares the plugin's injections as static fields. Each one is built when the class is first
 * initialised, by passing an anonymous AppShareInjectionCreator to AppShareInjection.create.
 * Because create catches any Throwable, a provider whose construction or class loading fails
 * leaves its field holding AppShareInjection.NULL, whose mount and demount do nothing. The other
 * fields still initialise. Every injection uses the plugin id com.plugin.app.reuse.share, the same
 * id that AppShareEntry.start uses for its plugin context.
 */
package com.talmeria.plugin.app.reuse.entry.injection;

import com.lorbenex.consanguinity.app.ResourceCenterAttrMark;
import com.fr.plugin.injectable.PluginModule;
import com.talmeria.plugin.app.encapsulation.provider.ApplicationDBAccessProvider;
import com.talmeria.plugin.app.reuse.center.controller.AppControllerRegisterProvider;
import com.talmeria.plugin.app.reuse.center.fileeditor.CreateTemplateFileContentEditorProvider;
import com.talmeria.plugin.app.reuse.center.fileeditor.ReuseFileContentEditorProvider;
import com.talmeria.plugin.app.reuse.db.provider.FVSAppDBAccessProvider;
import com.talmeria.plugin.app.reuse.entry.AppShareInjection;
import com.talmeria.plugin.app.reuse.entry.AppShareInjectionCreator;
import com.talmeria.plugin.app.reuse.example.core.ExampleDBClassLoaderHandler;
import com.talmeria.plugin.app.reuse.example.core.ExampleDBDialectCreator;
import com.talmeria.plugin.app.reuse.web.ControllerRegister;

public class InjectionExtensionManager {
    /**
     * 数据库方言创建，注册在ExtraCore中。
     */
    public static AppShareInjection dialectCreatorInjection = AppShareInjection.create(new AppShareInjectionCreator() {
        @Override
        public AppShareInjection create() throws Throwable {
            // The provider object is created inside create, so an exception from its constructor
            // is caught by AppShareInjection.create instead of failing class initialisation.
            return new AppShareInjection("DialectCreator", new ExampleDBDialectCreator(), "com.plugin.app.reuse.share", PluginModule.ExtraCore);
        }
    });

    /**
     * 数据源驱动加载，注册在ExtraCore中。
     */
    public static AppShareInjection dataSourceInjection = AppShareInjection.create(new AppShareInjectionCreator() {
        @Override
        public AppShareInjection create() throws Throwable {
            // Shares ExtraCore with the dialect creator but under a different name, so runtime
            // lookups by name keep the two apart.
            return new AppShareInjection("DataSourceDriverLoader", new ExampleDBClassLoaderHandler(), "com.plugin.app.reuse.share", PluginModule.ExtraCore);
        }
    });
    /**
     * 资源中心文件标签标识，注册在ExtraCore中。
     */
    public static AppShareInjection resourceCenterMarkInjection = AppShareInjection.create(new AppShareInjectionCreator() {
        @Override
        public AppShareInjection create() throws Throwable {
            // Once this is mounted, AppSharePluginRuntime.isMainClass reports the class name of
            // its object as registered.
            return new AppShareInjection("IOFileAttrMark", new ResourceCenterAttrMark(), "com.plugin.app.reuse.share", PluginModule.ExtraCore);
        }
    });
    /**
     * Controller注册，在ExtraDecision中实现。
     */
    public static AppShareInjection controllerRegisterInjection = AppShareInjection.create(new AppShareInjectionCreator() {
        @Override
        public AppShareInjection create() throws Throwable {
            // Shares the name ControllerRegisterProvider with appControllerInjection. Both are
            // kept in the ExtraDecision list, and a runtime lookup by that name returns both
            // objects.
            return new AppShareInjection("ControllerRegisterProvider", new ControllerRegister(), "com.plugin.app.reuse.share", PluginModule.ExtraDecision);
        }
    });

    /**
     * 应用Controller注册，在ExtraDecision中实现。
     */
    public static AppShareInjection appControllerInjection = AppShareInjection.create(new AppShareInjectionCreator() {
        @Override
        public AppShareInjection create() throws Throwable {
            // ExtraDecision is used only by this field and controllerRegisterInjection; all the
            // other fields use ExtraCore.
            return new AppShareInjection("ControllerRegisterProvider", new AppControllerRegisterProvider(), "com.plugin.app.reuse.share", PluginModule.ExtraDecision);
        }
    });
    /**
     * 数据库访问注册，具体实现见ApplicationDBAccessProvider。
     */
    public static AppShareInjection appDBAccess = AppShareInjection.create(new AppShareInjectionCreator() {
        @Override
        public AppShareInjection create() throws Throwable {
            // Named DBAccessProvider like fvsAppDBAccess, so get("DBAccessProvider") on the
            // runtime returns both providers once both are mounted.
            return new AppShareInjection("DBAccessProvider", new ApplicationDBAccessProvider(), "com.plugin.app.reuse.share", PluginModule.ExtraCore);
        }
    });
    /**
     * 按模板新建的文件内容编辑，具体实现见CreateTemplateFileContentEditorProvider。
     */
    public static AppShareInjection createTemplateInjection = AppShareInjection.create(new AppShareInjectionCreator() {
        @Override
        public AppShareInjection create() throws Throwable {
            // Paired by name with reuseCenterInjection under FileContentEditorProvider; each keeps
            // its own object and class.
            return new AppShareInjection("FileContentEditorProvider", new CreateTemplateFileContentEditorProvider(), "com.plugin.app.reuse.share", PluginModule.ExtraCore);
        }
    });
    /**
     * 资源中心文件内容编辑，具体实现见ReuseFileContentEditorProvider。
     */
    public static AppShareInjection reuseCenterInjection = AppShareInjection.create(new AppShareInjectionCreator() {
        @Override
        public AppShareInjection create() throws Throwable {
            // Mounting this adds a second FileContentEditorProvider entry to the ExtraCore list;
            // it does not replace createTemplateInjection.
            return new AppShareInjection("FileContentEditorProvider", new ReuseFileContentEditorProvider(), "com.plugin.app.reuse.share", PluginModule.ExtraCore);
        }
    });
    /**
     * 数据库访问注册，具体实现见FVSAppDBAccessProvider。
     */
    public static AppShareInjection fvsAppDBAccess = AppShareInjection.create(new AppShareInjectionCreator() {
        @Override
        public AppShareInjection create() throws Throwable {
            // A second DBAccessProvider: mounting it appends another ExtraCore entry next to
            // appDBAccess instead of overwriting it.
            return new AppShareInjection("DBAccessProvider", new FVSAppDBAccessProvider(), "com.plugin.app.reuse.share", PluginModule.ExtraCore);
        }
    });

}
