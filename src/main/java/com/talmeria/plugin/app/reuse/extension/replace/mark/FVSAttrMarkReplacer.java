package com.talmeria.plugin.app.reuse.extension.replace.mark;

import com.lorbenex.app.reuse.fr.biz.replace.ReplaceContext;
import com.fr.base.io.IOFile;
import com.fr.plugin.injectable.PluginModule;

import java.util.HashSet;
import java.util.Set;

/**
 * Brings the attribute marks of an imported dashboard template in line with the importing server.
 */
public class FVSAttrMarkReplacer {

    public static final FVSAttrMarkReplacer INSTANCE = new FVSAttrMarkReplacer();

    private FVSAttrMarkReplacer() {
    }

    /**
     * Keeps the marks whose tag a mounted "IOFileAttrMark" injection knows, and drops the others,
     * which this server cannot read.
     */
    public void replace(ReplaceContext replaceContext) {
        Set<String> known = new HashSet<>();
        for (Object mark : PluginModule.ExtraCore.getAgent().getArray("IOFileAttrMark")) {
            try {
                known.add(String.valueOf(mark.getClass().getMethod("xmlTag").invoke(mark)));
            } catch (ReflectiveOperationException ignored) {
                // a mark without a tag names none
            }
        }
        IOFile ioFile = replaceContext.getIoFile();
        for (String tag : ioFile.getAttrMarkTags()) {
            if (!known.contains(tag)) {
                ioFile.removeAttrMark(tag);
            }
        }
    }
}
