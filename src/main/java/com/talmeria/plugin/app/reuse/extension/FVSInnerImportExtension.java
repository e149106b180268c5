/*
 * Extends the FVS importer's replace step. The parent replacement runs first. A dataset replacer
 * follows when ReplacerChooser supplies one for the FVS entity type. Attribute marks are then
 * replaced, and finally the imported file is given a resource-center mark.
 */
package com.talmeria.plugin.app.reuse.extension;

import com.lorbenex.app.reuse.fr.biz.replace.ReplaceContext;
import com.lorbenex.consanguinity.app.ResourceCenterAttrMark;
import com.fr.base.io.IOFile;
import com.fr.stable.fun.IOFileAttrMark;
import com.talmeria.plugin.app.reuse.duplicate.fvs.biz.FVSInnerImporter;
import com.talmeria.plugin.app.reuse.duplicate.fvs.entity.FVSEntityType;
import com.talmeria.plugin.app.reuse.extension.replace.dataset.ReplacerChooser;
import com.talmeria.plugin.app.reuse.extension.replace.mark.FVSAttrMarkReplacer;

public class FVSInnerImportExtension extends FVSInnerImporter {

    @Override
    protected void doReplace(ReplaceContext replaceContext) {
        super.doReplace(replaceContext);
        ReplacerChooser.getDatasetReplacer(FVSEntityType.INSTANCE, replaceContext)
                .ifPresent(replacer -> replacer.replace(replaceContext));
        FVSAttrMarkReplacer.INSTANCE.replace(replaceContext);
        addResourceCenterMark(replaceContext);
    }

    private static void addResourceCenterMark(ReplaceContext replaceContext) {
        IOFile ioFile = replaceContext.getIoFile();
        // The mark is added only when the lookup under "ResourceCenter" returns null, so an
        // existing mark is kept and repeated imports do not add a second one.
        IOFileAttrMark attrMark = ioFile.getAttrMark("ResourceCenter");
        if (attrMark == null) {
            ioFile.addAttrMark(new ResourceCenterAttrMark());
        }
    }

}
