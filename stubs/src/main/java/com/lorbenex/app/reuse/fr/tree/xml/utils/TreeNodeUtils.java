// Stand-in for the reuse engine's node tree helpers.
package com.lorbenex.app.reuse.fr.tree.xml.utils;

import com.lorbenex.app.reuse.fr.tree.xml.TreeNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TreeNodeUtils {

    public static Map<String, List<TreeNode>> toMap(TreeNode root) {
        Map<String, List<TreeNode>> map = new LinkedHashMap<>();
        collect(root, map);
        return map;
    }

    private static void collect(TreeNode node, Map<String, List<TreeNode>> map) {
        map.computeIfAbsent(node.getName(), k -> new ArrayList<>()).add(node);
        for (TreeNode child : node.getChildren()) {
            collect(child, map);
        }
    }
}
