/*
 * Routes resource-center item creation to DuchampOperate. Each call first converts the
 * resource-center reuse type into the wysiwyg type through ReuseObjectConvertUtils.
 */
package com.talmeria.plugin.app.reuse.center.service;

import com.lorbenex.app.reuse.core.entity.type.ReuseResourceType;
import com.lorbenex.resource.center.core.ResourceCreateOptions;
import com.lorbenex.resource.center.core.manage.ResourceManagerImpl;
import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.remote.DuchampOperate;
import com.fr.plugin.wysiwyg.reuse.SameIDSolution;
import com.talmeria.plugin.app.reuse.center.utils.ReuseObjectConvertUtils;

import java.io.InputStream;
import java.util.Map;

public class AppResourceManager extends ResourceManagerImpl {

    /**
     * Without options, this delegates to createItemFromShopDeleteSameName and passes no filename
     * or rewrite flag.
     */
    public JSONObject createItem(ReuseResourceType type, String[] path, Map<String, String> props, InputStream stream) {
        return DuchampOperate.getInstance()
                .createItemFromShopDeleteSameName(ReuseObjectConvertUtils.convertType(type), path, props, stream);
    }

    /**
     * options must be non-null, because its filename and rewrite flag are read directly; a same-ID
     * conflict is always passed as KEEP_BOTH, whatever options holds.
     */
    public JSONObject createItem(ReuseResourceType type, String[] path, Map<String, String> props, InputStream stream, ResourceCreateOptions options) {
        return DuchampOperate.getInstance().createItemFromShop(ReuseObjectConvertUtils.convertType(type),
                path,
                options.getFilename(),
                props,
                stream,
                options.isRewrite(),
                SameIDSolution.KEEP_BOTH);
    }
}
