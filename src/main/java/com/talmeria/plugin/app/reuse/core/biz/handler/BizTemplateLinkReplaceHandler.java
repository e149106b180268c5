/*
 * Link-replace handler that, in prepare, registers inner replacers with its base handler for CPT,
 * FRM and FVS templates.
 */
package com.talmeria.plugin.app.reuse.core.biz.handler;

import com.talmeria.plugin.app.reuse.core.biz.inner.CPTLinkInnerReplacer;
import com.talmeria.plugin.app.reuse.core.biz.inner.frm.FRMLinkInnerReplacer;
import com.talmeria.plugin.app.reuse.core.biz.inner.fvs.FVSLinkInnerReplacer;

public class BizTemplateLinkReplaceHandler extends BaseAppShareBizHandler {

    /**
     * The replacers are registered only when prepare runs, in the order CPT, FRM, FVS.
     */
    @Override
    public void prepare() {
        register(new CPTLinkInnerReplacer());
        register(new FRMLinkInnerReplacer());
        register(new FVSLinkInnerReplacer());
    }
}
