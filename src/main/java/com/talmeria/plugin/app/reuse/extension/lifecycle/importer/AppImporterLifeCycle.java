package com.talmeria.plugin.app.reuse.extension.lifecycle.importer;

import com.lorbenex.app.reuse.core.base.ImportOptionsKey;
import com.lorbenex.app.reuse.core.extension.lifecycle.BizImporterLifeCycle;
import com.lorbenex.app.reuse.core.imported.BizImportContext;
import com.lorbenex.app.reuse.fr.FRReuseConstants;
import com.lorbenex.app.reuse.fr.biz.ReportletMappings;
import com.fr.workspace.WorkContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-share steps around the import of a package: afterwards the app is described by its
 * folder and the templates written there, which is what the app list records.
 */
public class AppImporterLifeCycle implements BizImporterLifeCycle {

    @Override
    public void before(BizImportContext context) {
    }

    @Override
    public void after(BizImportContext context) {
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
        }
    }
}
