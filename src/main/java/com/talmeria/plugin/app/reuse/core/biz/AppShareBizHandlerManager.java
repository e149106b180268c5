/*
 * Holds one static link-replace handler that callers share; the field is public and not final.
 */
package com.talmeria.plugin.app.reuse.core.biz;

import com.talmeria.plugin.app.reuse.core.biz.handler.BizTemplateLinkReplaceHandler;

public class AppShareBizHandlerManager {

    public static BizTemplateLinkReplaceHandler LINK_REPLACE = new BizTemplateLinkReplaceHandler();
}
