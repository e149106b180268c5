/*
 * Imports CPT templates: the base importer replaces links with a CPTLinkReplacer, then a dataset
 * replacer chosen for this entity type rewrites the datasets in the same replace context.
 */
package com.talmeria.plugin.app.reuse.extension;

import com.lorbenex.app.reuse.fr.biz.CPTInnerImporter;
import com.lorbenex.app.reuse.fr.biz.replace.CPTLinkReplacer;
import com.lorbenex.app.reuse.fr.biz.replace.ReplaceContext;
import com.talmeria.plugin.app.reuse.extension.replace.dataset.ReplacerChooser;

public class CPTInnerImportExtension extends CPTInnerImporter {

    public CPTInnerImportExtension() {
        super(new CPTLinkReplacer());
    }

    @Override
    protected void doReplace(ReplaceContext replaceContext) {
        // Links first, then the datasets, as for FVS templates.
        super.doReplace(replaceContext);
        // When no replacer fits the key, the datasets are left as they are.
        ReplacerChooser.getDatasetReplacer(getKey(), replaceContext)
                .ifPresent(replacer -> replacer.replace(replaceContext));
    }
}
