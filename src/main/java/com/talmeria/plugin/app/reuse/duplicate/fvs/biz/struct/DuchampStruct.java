package com.talmeria.plugin.app.reuse.duplicate.fvs.biz.struct;

import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.lorbenex.app.reuse.fr.biz.BizCommContext;
import com.lorbenex.app.reuse.fr.tree.xml.TreeNode;
import com.lorbenex.app.reuse.fr.tree.xml.utils.TreeNodeUtils;

import java.util.List;
import java.util.Map;

/**
 * The parts of a dashboard template the reuse steps read: the store as text, and the store's
 * computes as a node tree for the report analyzers.
 */
public class DuchampStruct {

	public static final BizCommContext.BizXmlKey<DuchampStruct> KEY = new BizCommContext.BizXmlKey<>("duchampStruct");

	private static final String COMPUTES = "computes";

	private final DuchampTemplate template;

	public DuchampStruct(DuchampTemplate template) {
		this.template = template;
	}

	public String getContent() {
		return template.getStoreJO().toString();
	}

	/**
	 * Built anew on every call. An object becomes a node named by its key, its plain values become
	 * attributes and its objects and arrays child nodes; a plain array item becomes a node with a
	 * "value" attribute.
	 */
	public Map<String, List<TreeNode>> computeTree() {
		TreeNode root = new TreeNode(COMPUTES);
		JSONObject computes = template.getStoreJO().optJSONObject(COMPUTES);
		if (computes != null) {
			fill(root, computes);
		}
		return TreeNodeUtils.toMap(root);
	}

	private static void fill(TreeNode node, JSONObject jo) {
		for (Map.Entry<String, Object> entry : jo) {
			add(node, entry.getKey(), entry.getValue());
		}
	}

	private static void add(TreeNode parent, String name, Object value) {
		if (value instanceof JSONObject) {
			TreeNode child = new TreeNode(name);
			fill(child, (JSONObject) value);
			parent.getChildren().add(child);
		} else if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			for (int i = 0; i < array.length(); i++) {
				Object item = array.opt(i);
				if (item instanceof JSONObject || item instanceof JSONArray) {
					add(parent, name, item);
				} else if (item != null) {
					TreeNode child = new TreeNode(name);
					child.getAttributes().put("value", String.valueOf(item));
					parent.getChildren().add(child);
				}
			}
		} else if (value != null) {
			parent.getAttributes().put(name, String.valueOf(value));
		}
	}
}
