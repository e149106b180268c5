package com.talmeria.plugin.app.reuse.extension.replace.mark;

import com.lorbenex.app.reuse.fr.biz.replace.ReplaceContext;

/**
 * Brings the attribute marks of an imported dashboard template in line with the importing server.
 */
public class FVSAttrMarkReplacer {

    public static final FVSAttrMarkReplacer INSTANCE = new FVSAttrMarkReplacer();

    private FVSAttrMarkReplacer() {
    }

    /**
     * Marks are kept in the dashboard template's own file format, which is not written yet.
     */
    public void replace(ReplaceContext replaceContext) {
        throw new UnsupportedOperationException();
    }
}
