package com.talmeria.plugin.app.reuse.extension.lifecycle.importer;

import com.lorbenex.app.reuse.core.base.ImportOptionsKey;
import com.lorbenex.app.reuse.core.extension.lifecycle.BizImporterLifeCycle;
import com.lorbenex.app.reuse.core.imported.BizImportContext;
import com.lorbenex.app.reuse.fr.FRReuseConstants;
import com.lorbenex.app.reuse.fr.biz.ReportletMappings;
import com.lorbenex.app.reuse.utils.ReuseFileUtils;
import com.fr.decision.base.util.UUIDUtil;
import com.fr.json.JSONObject;
import com.fr.workspace.WorkContext;
import com.talmeria.plugin.app.reuse.Constants;

import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The app-share steps around the import of a package: afterwards the app is described by its
 * folder and the templates written there, which is what the app list records, and each dashboard
 * written there gets the app's app_info.json.
 */
public class AppImporterLifeCycle implements BizImporterLifeCycle {

    @Override
    public void before(BizImportContext context) {
    }

    @Override
    public void after(BizImportContext context) throws Exception {
        ReportletMappings mappings = (ReportletMappings) context.getAnalysis().get(FRReuseConstants.ImportAnalysisConstants.REPORTLET_MAPPING_KEY);
        List<String> templates = new ArrayList<>();
        for (String originPath : mappings.getOriginPaths()) {
            if (WorkContext.getWorkResource().exist(mappings.getReusePath(originPath))) {
                templates.add(mappings.getReusePath(originPath));
            }
        }
        if (!templates.isEmpty()) {
            context.getApps().put("dir", context.getOptions().optOption(ImportOptionsKey.DefaultImportOptionsKey.APPLY_DIR.getKey(), null));
            context.getApps().put("templates", templates);
            // Each apply records an app of its own, which each dashboard applied names.
            String appId = UUIDUtil.generate();
            context.getApps().put("id", appId);
            for (String template : templates) {
                if (template.endsWith(".fvs")) {
                    try (FileSystem zip = FileSystems.newFileSystem(Paths.get(ReuseFileUtils.absolutePath(template)), (ClassLoader) null)) {
                        Files.write(zip.getPath(Constants.APP_INFO_FILE_NAME), new JSONObject().put("appId", appId).toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        }
    }
}
