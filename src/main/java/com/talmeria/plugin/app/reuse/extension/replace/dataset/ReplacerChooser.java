package com.talmeria.plugin.app.reuse.extension.replace.dataset;

import com.lorbenex.app.reuse.core.entity.type.BaseEntityType;
import com.lorbenex.app.reuse.core.imported.BizImportContext;
import com.lorbenex.app.reuse.fr.biz.replace.ReplaceContext;
import com.talmeria.plugin.app.reuse.duplicate.base.ImportOptionsKey;

import java.util.Map;
import java.util.Optional;

/**
 * Picks how an imported template's datasets are replaced.
 */
public class ReplacerChooser {

    /**
     * A replacer only when the import asks to replace connections, i.e. carries a non-empty map
     * (old connection name to new one) under the connection-replace key; otherwise the datasets
     * stay as they are.
     */
    public static Optional<DatasetReplacer> getDatasetReplacer(BaseEntityType<?> entityType, ReplaceContext replaceContext) {
        BizImportContext importContext = replaceContext.getImportContext();
        Object connections = importContext == null ? null
                : importContext.getAnalysis().get(ImportOptionsKey.DefaultImportOptionsKey.CONNECT_REPLACE.getKey());
        if (!(connections instanceof Map) || ((Map<?, ?>) connections).isEmpty()) {
            return Optional.empty();
        }
        // Switching a template's dataset connections is not done yet.
        return Optional.of(context -> {
            throw new UnsupportedOperationException();
        });
    }

    public interface DatasetReplacer {

        void replace(ReplaceContext replaceContext);
    }
}
