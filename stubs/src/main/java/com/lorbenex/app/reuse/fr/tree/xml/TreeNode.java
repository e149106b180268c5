// Stand-in for the reuse engine's XML element node.
package com.lorbenex.app.reuse.fr.tree.xml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TreeNode {

    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private final List<TreeNode> children = new ArrayList<>();
    private final StringBuilder text = new StringBuilder();

    public TreeNode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public String getText() {
        return text.toString();
    }

    void appendText(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }
}
