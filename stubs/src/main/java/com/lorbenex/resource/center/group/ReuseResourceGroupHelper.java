// Stand-in for the resource-centre library's ReuseResourceGroupHelper.
package com.lorbenex.resource.center.group;

import com.fr.json.JSONArray;

import java.util.LinkedList;

public class ReuseResourceGroupHelper {
    public static boolean isRootGroup(String[] groupPath) {
        return groupPath == null || groupPath.length == 0;
    }

    public static ReuseResourceGroup findGroup(ReuseResourceGroup root, String[] groupPath) {
        ReuseResourceGroup group = root;
        for (int i = 0; group != null && groupPath != null && i < groupPath.length; i++) {
            group = group.child(groupPath[i], false);
        }
        return group;
    }

    public static JSONArray getGroupPath(ReuseResourceGroup group) {
        LinkedList<String> names = new LinkedList<>();
        for (ReuseResourceGroup g = group; g != null && g.getParent() != null; g = g.getParent()) {
            names.addFirst(g.getName());
        }
        return new JSONArray(names);
    }
}
