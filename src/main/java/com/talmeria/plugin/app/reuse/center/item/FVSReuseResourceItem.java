/*
 * A resource item whose JSON form adds a cover URL and a main content file URL to the fields
 * written by the base item.
 */
package com.talmeria.plugin.app.reuse.center.item;

import com.lorbenex.resource.center.ReuseResourceInfoManager;
import com.lorbenex.resource.center.item.ReuseResourceItem;
import com.fr.json.JSONObject;

import java.util.Map;

public class FVSReuseResourceItem extends ReuseResourceItem {

    public FVSReuseResourceItem() {
    }

    public FVSReuseResourceItem(Map<String, String> propsMap) {
        super(propsMap);
    }

    @Override
    public JSONObject toJSON() {
        JSONObject jsonObject = super.toJSON();
        jsonObject.put("cover", coverURL());
        jsonObject.put("mainContentFile", mainContentFileURL());
        return jsonObject;
    }

    /**
     * The ID is appended as a reuseID parameter after the main content file path. For example, ID
     * "a1" gives "<path>&reuseID=a1".
     */
    private String mainContentFileURL() {
        return String.format("%s&reuseID=%s", ReuseResourceInfoManager.mainContentFilePath(getID()), getID());
    }
}
