// Stand-in for the resource-centre library's manager of resources: creates items in the store, named by the options' file name and replacing the item of that name on rewrite.
package com.lorbenex.resource.center.core.manage;

import com.fr.json.JSONObject;
import com.lorbenex.app.reuse.core.entity.type.ReuseResourceType;
import com.lorbenex.resource.center.ReuseResourceInfoManager;
import com.lorbenex.resource.center.SameIDSolution;
import com.lorbenex.resource.center.core.ResourceCreateOptions;
import org.apache.commons.io.FilenameUtils;

import java.io.InputStream;
import java.util.Map;

public class ResourceManagerImpl {
    public JSONObject createItem(ReuseResourceType type, String[] path, Map<String, String> props, InputStream stream) {
        return ReuseResourceInfoManager.createItem(type, path, props, stream);
    }

    public JSONObject createItem(ReuseResourceType type, String[] path, Map<String, String> props, InputStream stream, ResourceCreateOptions options) {
        return ReuseResourceInfoManager.createItem(type, path, FilenameUtils.getBaseName(options.getFilename()), props, stream, false,
                options.isRewrite() ? SameIDSolution.REWRITE : SameIDSolution.KEEP_BOTH);
    }
}
