package com.talmeria.plugin.app.reuse.extension.lifecycle.importer;

import com.lorbenex.app.reuse.core.base.ImportOptionsKey;
import com.lorbenex.app.reuse.core.extension.lifecycle.BizImporterLifeCycle;
import com.lorbenex.app.reuse.core.imported.BizImportContext;
import com.lorbenex.app.reuse.utils.ReuseFileUtils;
import com.fr.workspace.WorkContext;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Imports the app's own files a package carries: each static file, packaged as
 * static/&lt;its workspace path&gt;, goes under the apply folder as the templates do, at its path
 * relative to the main template's folder, else by its name.
 */
public class AppFileImporter implements BizImporterLifeCycle {

    public static final AppFileImporter INSTANCE = new AppFileImporter();

    private AppFileImporter() {
    }

    @Override
    public void before(BizImportContext context) {
    }

    @Override
    public void after(BizImportContext context) throws Exception {
        File folder = new File(context.getReusePack().getFolder(), "static");
        for (Map.Entry<String, String> target : targets(context).entrySet()) {
            WorkContext.getWorkResource().write(target.getValue(), Files.readAllBytes(new File(folder, target.getKey()).toPath()));
        }
    }

    /**
     * Each static file's workspace path, mapped to where it lands.
     */
    public static Map<String, String> targets(BizImportContext context) {
        Map<String, String> targets = new LinkedHashMap<>();
        // The link pass after an import reads no package, so it has no static files.
        if (context.getReusePack() == null) {
            return targets;
        }
        File folder = new File(context.getReusePack().getFolder(), "static");
        Object applyDir = context.getOptions().optOption(ImportOptionsKey.DefaultImportOptionsKey.APPLY_DIR.getKey(), null);
        if (!folder.isDirectory() || applyDir == null) {
            return targets;
        }
        try (Stream<Path> paths = Files.walk(folder.toPath())) {
            String mainId = context.getReusePack().getBizLayer().readInfo().getMainId();
            String base = mainId.substring(0, mainId.lastIndexOf('/') + 1);
            paths.filter(Files::isRegularFile).forEach(file -> {
                String path = folder.toPath().relativize(file).toString().replace(File.separatorChar, '/');
                String relative = path.startsWith(base) ? path.substring(base.length()) : ReuseFileUtils.getName(path);
                targets.put(path, ReuseFileUtils.pathJoin(applyDir.toString(), relative));
            });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return targets;
    }
}
