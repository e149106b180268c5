/*
 * After an import, reads the result tables that DataStorageUtils.pack wrote into the package. Each
 * template's tables are saved under its applied path, so a later lookup by that path finds them in
 * that folder's storage file.
 */
package com.talmeria.plugin.app.reuse.extension.lifecycle.importer;

import com.fr.json.revise.EmbedJson;
import com.lorbenex.app.reuse.core.extension.lifecycle.BizImporterLifeCycle;
import com.lorbenex.app.reuse.core.imported.BizImportContext;
import com.lorbenex.app.reuse.fr.FRReuseConstants;
import com.lorbenex.app.reuse.fr.biz.ReportletMappings;
import com.talmeria.plugin.app.reuse.extension.data.utils.DataStorageUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Imports the data storage of a result-table export: the masked result tables the package carries
 * go into the data storage of the applied templates.
 */
public class DataStorageImporter implements BizImporterLifeCycle {

    /**
     * Shared instance; the private constructor prevents any other instance.
     */
    public static final DataStorageImporter INSTANCE = new DataStorageImporter();

    private DataStorageImporter() {
    }

    @Override
    public void before(BizImportContext context) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void after(BizImportContext context) throws Exception {
        File storage = new File(context.getReusePack().getFolder(), DataStorageUtils.PACKAGE_ENTRY);
        // A package without this entry comes from another export type, so nothing is done.
        if (!storage.isFile()) {
            return;
        }
        ReportletMappings mappings = (ReportletMappings) context.getAnalysis().get(FRReuseConstants.ImportAnalysisConstants.REPORTLET_MAPPING_KEY);
        // Decoded shape: template path to dataset name to its columns and rows.
        Map<String, Object> results = EmbedJson.decodeValue(new String(Files.readAllBytes(storage.toPath()), StandardCharsets.UTF_8), HashMap.class);
        results.forEach((template, datasets) -> {
            // A template the mappings give no applied path for is skipped.
            if (mappings.getReusePath(template) != null) {
                // save replaces that template's whole entry in the folder's storage file and keeps
                // the entries of other templates.
                DataStorageUtils.save(mappings.getReusePath(template), (Map<String, Object>) datasets);
            }
        });
    }
}
