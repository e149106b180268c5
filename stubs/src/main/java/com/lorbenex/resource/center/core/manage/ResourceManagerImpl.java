// Stand-in for the resource-centre library's manager of resources: creates items in the store.
package com.lorbenex.resource.center.core.manage;

import com.fr.json.JSONObject;
import com.lorbenex.app.reuse.core.entity.type.ReuseResourceType;
import com.lorbenex.resource.center.ReuseResourceInfoManager;

import java.io.InputStream;
import java.util.Map;

public class ResourceManagerImpl {
    public JSONObject createItem(ReuseResourceType type, String[] path, Map<String, String> props, InputStream stream) {
        return ReuseResourceInfoManager.createItem(type, path, props, stream);
    }
}
