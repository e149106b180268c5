/*
 * Wires the plugin's FVS support into shared registries when the plugin starts and takes it out
 * again when it stops. start runs four steps in order: register the entity type, exporter,
 * importer and their analyzers; fill the resource manager slots and register reuse types, item
 * factories and browser views; register an IO destination under the temp directory; and finally
 * mount two injections. stop demounts those injections first and then unregisters in two batches.
 * Each step goes through the inherited wrapWithTryCatch as a separate call.
 */
package com.talmeria.plugin.app.reuse.entry.prepare;

import com.lorbenex.app.reuse.core.extension.impl.ExtensionManager;
import com.lorbenex.app.reuse.utils.ReuseFileUtils;
import com.lorbenex.resource.center.core.extension.ResourceCenterExtensions;
import com.fr.plugin.app.reuse.extension.JxBrowserExtensionManager;
import com.fr.plugin.wysiwyg.cross.ContextIOUtils;
import com.fr.plugin.wysiwyg.reuse.extension.ReuseExtensionManager;
import com.fr.third.org.apache.commons.io.FileUtils;
import com.talmeria.plugin.app.reuse.center.DBResourceInfoManager;
import com.talmeria.plugin.app.reuse.center.DesignerResourceManager;
import com.talmeria.plugin.app.reuse.center.browser.EditTemplateJxBrowser;
import com.talmeria.plugin.app.reuse.center.browser.NewTemplateJxBrowser;
import com.talmeria.plugin.app.reuse.center.browser.ResourceCenterJxBrowser;
import com.talmeria.plugin.app.reuse.center.env.FVSResourceEnvManager;
import com.talmeria.plugin.app.reuse.center.item.factory.FVSResourceItemFactory;
import com.talmeria.plugin.app.reuse.center.item.factory.FreuseResourceItemFactory;
import com.talmeria.plugin.app.reuse.center.item.factory.ImageResourceItemFactory;
import com.talmeria.plugin.app.reuse.center.item.factory.VideoResourceItemFactory;
import com.talmeria.plugin.app.reuse.center.type.FVSResourceType;
import com.talmeria.plugin.app.reuse.center.type.FreuseResourceType;
import com.talmeria.plugin.app.reuse.center.type.ImageResourceType;
import com.talmeria.plugin.app.reuse.center.type.VideoResourceType;
import com.talmeria.plugin.app.reuse.duplicate.fvs.biz.FVSInnerExporter;
import com.talmeria.plugin.app.reuse.duplicate.fvs.biz.analyze.FVSImportAnalyzer;
import com.talmeria.plugin.app.reuse.duplicate.fvs.entity.FVSEntityType;
import com.talmeria.plugin.app.reuse.entry.injection.InjectionExtensionManager;
import com.talmeria.plugin.app.reuse.extension.FVSInnerImportExtension;
import com.talmeria.plugin.app.reuse.extension.analyse.FVSExportAnalyzerExtension;

public class FVSPrepare extends BasePrepare {
    public static final FVSPrepare INSTANCE = new FVSPrepare();

    @Override
    public void start() {
        wrapWithTryCatch(this::basePrepare);
        wrapWithTryCatch(this::registryFVSReverseExtension);
        // Registers the assets folder under the system temp directory as an IO destination; for
        // example, a temp path of /tmp gives /tmp/assets.
        wrapWithTryCatch(() -> ContextIOUtils.registerIODestination(ReuseFileUtils.pathJoin(FileUtils.getTempDirectoryPath(), "assets")));
        wrapWithTryCatch(this::mountFVS);
    }

    @Override
    public void stop() {
        wrapWithTryCatch(this::demountFVS);
        wrapWithTryCatch(this::baseRemove);
        wrapWithTryCatch(this::removeFVSReverseExtension);
    }

    /**
     * Registers the FVS entity type through its own register call, then adds one new exporter,
     * export analyzer, importer and import analyzer to the matching ExtensionManager registries.
     */
    private void basePrepare() {
        FVSEntityType.INSTANCE.register();
        ExtensionManager.EXPORTER.register(new FVSInnerExporter());
        ExtensionManager.EXPORT_ANALYZER.register(new FVSExportAnalyzerExtension());
        ExtensionManager.IMPORTER.register(new FVSInnerImportExtension());
        ExtensionManager.IMPORT_ANALYZER.register(new FVSImportAnalyzer());
    }

    /**
     * Fills the file and database resource manager slots, then registers four reuse types, the
     * resource environment, four item factories and three browser views. All of these are shared
     * singletons, so removeFVSReverseExtension can unregister the very same instances.
     */
    private void registryFVSReverseExtension() {
        ReuseExtensionManager.setFileResourceManager(DesignerResourceManager.INSTANCE);
        ReuseExtensionManager.setDBResourceManager(DBResourceInfoManager.INSTANCE);
        ExtensionManager.REUSE_TYPES.register(FreuseResourceType.INSTANCE);
        ExtensionManager.REUSE_TYPES.register(FVSResourceType.INSTANCE);
        ExtensionManager.REUSE_TYPES.register(ImageResourceType.INSTANCE);
        ExtensionManager.REUSE_TYPES.register(VideoResourceType.INSTANCE);
        // REUSE_ENV holds a single value that is set here rather than added to a list, which is
        // why removal clears it with null.
        ResourceCenterExtensions.REUSE_ENV.set(FVSResourceEnvManager.getInstance());
        ResourceCenterExtensions.ITEM_FACTORIES.register(FVSResourceItemFactory.INSTANCE);
        ResourceCenterExtensions.ITEM_FACTORIES.register(FreuseResourceItemFactory.INSTANCE);
        ResourceCenterExtensions.ITEM_FACTORIES.register(ImageResourceItemFactory.INSTANCE);
        ResourceCenterExtensions.ITEM_FACTORIES.register(VideoResourceItemFactory.INSTANCE);
        JxBrowserExtensionManager.register(ResourceCenterJxBrowser.INSTANCE);
        JxBrowserExtensionManager.register(NewTemplateJxBrowser.INSTANCE);
        JxBrowserExtensionManager.register(EditTemplateJxBrowser.INSTANCE);
    }

    private void mountFVS() {
        InjectionExtensionManager.createTemplateInjection.mount();
        InjectionExtensionManager.reuseCenterInjection.mount();
    }

    private void baseRemove() {
        ExtensionManager.ENTITY_TYPES.unRegister(FVSEntityType.INSTANCE);
        ExtensionManager.EXPORTER.unregister(new FVSInnerExporter());
        ExtensionManager.EXPORT_ANALYZER.unregister(new FVSExportAnalyzerExtension());
        ExtensionManager.IMPORTER.unregister(new FVSInnerImportExtension());
        ExtensionManager.IMPORT_ANALYZER.unregister(new FVSImportAnalyzer());
    }

    private void removeFVSReverseExtension() {
        // Resets both resource manager slots, then unregisters the same singleton types, factories
        // and browsers that registryFVSReverseExtension added.
        ReuseExtensionManager.resetFileResourceManager();
        ReuseExtensionManager.resetDBResourceManager();
        ExtensionManager.REUSE_TYPES.unRegister(FreuseResourceType.INSTANCE);
        ExtensionManager.REUSE_TYPES.unRegister(FVSResourceType.INSTANCE);
        ExtensionManager.REUSE_TYPES.unRegister(ImageResourceType.INSTANCE);
        ExtensionManager.REUSE_TYPES.unRegister(VideoResourceType.INSTANCE);
        ResourceCenterExtensions.REUSE_ENV.set(null);
        ResourceCenterExtensions.ITEM_FACTORIES.unregister(FVSResourceItemFactory.INSTANCE);
        ResourceCenterExtensions.ITEM_FACTORIES.unregister(FreuseResourceItemFactory.INSTANCE);
        ResourceCenterExtensions.ITEM_FACTORIES.unregister(ImageResourceItemFactory.INSTANCE);
        ResourceCenterExtensions.ITEM_FACTORIES.unregister(VideoResourceItemFactory.INSTANCE);
        JxBrowserExtensionManager.unregister(ResourceCenterJxBrowser.INSTANCE);
        JxBrowserExtensionManager.unregister(NewTemplateJxBrowser.INSTANCE);
        JxBrowserExtensionManager.unregister(EditTemplateJxBrowser.INSTANCE);
    }

    /**
     * Demounts the two injections that mountFVS mounted, in the same order.
     */
    private void demountFVS() {
        InjectionExtensionManager.createTemplateInjection.demount();
        InjectionExtensionManager.reuseCenterInjection.demount();
    }
}
