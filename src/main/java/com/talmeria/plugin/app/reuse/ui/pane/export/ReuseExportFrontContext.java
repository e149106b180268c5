/*
 * A process-wide singleton with the state of the current export: its id, the template paths
 * gathered for it, and the masks saved per table. Callers share the live set and map. destroy
 * resets the state: it drops the id and masks, deletes the unedited cache of each gathered FVS
 * template under "export", and only then clears the template set, because clearing the set first
 * would skip those deletions.
 */
package com.talmeria.plugin.app.reuse.ui.pane.export;

import com.lorbenex.app.reuse.core.extension.impl.ExtensionManager;
import com.talmeria.plugin.app.reuse.duplicate.fvs.entity.FVSEntityType;
import com.talmeria.plugin.app.reuse.duplicate.fvs.utils.FVSReuseUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ReuseExportFrontContext {

    /**
     * The nested holder class is loaded on the first getInstance call, so the instance is created
     * lazily and once, through JVM class initialization.
     */
    private static class ReuseExportFrontContextHolder {
        private static final ReuseExportFrontContext INSTANCE = new ReuseExportFrontContext();
    }

    public static ReuseExportFrontContext getInstance() {
        return ReuseExportFrontContextHolder.INSTANCE;
    }

    private String exportId;

    private Set<String> exportTemplates = new HashSet<>();

    /**
     * Masks saved on the data-mask page for the current export, by table full name.
     */
    private final Map<String, Map<String, String>> masks = new HashMap<>();

    public String getExportId() {
        return exportId;
    }

    public void setExportId(String exportId) {
        this.exportId = exportId;
    }

    /**
     * Returns the live set, not a copy, so callers see later additions and clears.
     */
    public Set<String> getExportTemplates() {
        return exportTemplates;
    }

    /**
     * Merges into the existing set, so paths from several calls accumulate and duplicates
     * collapse. A null argument throws.
     */
    public void addExportTemplates(Set<String> exportTemplates) {
        this.exportTemplates.addAll(exportTemplates);
    }

    /**
     * The live map, which callers fill in directly. It is emptied only by destroy.
     */
    public Map<String, Map<String, String>> getMasks() {
        return masks;
    }

    public void clearExportTemplates() {
        exportTemplates.clear();
    }

    public void destroy() {
        this.exportId = null;
        masks.clear();
        // 删除未被编辑过的 FVS 模板缓存
        getExportTemplates().stream().filter(path -> FVSEntityType.INSTANCE == ExtensionManager.ENTITY_TYPES.matchSuffix(path)).forEach(path ->
                FVSReuseUtils.deleteCacheIfNotEdit(path, "export")
        );
        clearExportTemplates();
    }
}
