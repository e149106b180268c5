package com.talmeria.plugin.app.reuse.extension.lifecycle.importer;

import com.lorbenex.app.reuse.core.base.ImportOptionsKey;
import com.lorbenex.app.reuse.core.extension.lifecycle.BizImporterLifeCycle;
import com.lorbenex.app.reuse.core.imported.BizImportContext;
import com.lorbenex.app.reuse.utils.ReuseFileUtils;
import com.fr.workspace.WorkContext;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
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
        Object applyDir = context.getOptions().optOption(ImportOptionsKey.DefaultImportOptionsKey.APPLY_DIR.getKey(), null);
        if (!folder.isDirectory() || applyDir == null) {
            return;
        }
        String mainId = context.getReusePack().getBizLayer().readInfo().getMainId();
        String base = mainId.substring(0, mainId.lastIndexOf('/') + 1);
        List<Path> files;
        try (Stream<Path> paths = Files.walk(folder.toPath())) {
            files = paths.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path file : files) {
            String path = folder.toPath().relativize(file).toString().replace(File.separatorChar, '/');
            String relative = path.startsWith(base) ? path.substring(base.length()) : ReuseFileUtils.getName(path);
            WorkContext.getWorkResource().write(ReuseFileUtils.pathJoin(applyDir.toString(), relative), Files.readAllBytes(file));
        }
    }
}
