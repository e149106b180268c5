package com.talmeria.plugin.app.reuse.duplicate.fvs.biz.widget;

import com.fr.json.JSONArray;
import com.fr.json.JSONObject;

import java.util.function.Consumer;

/**
 * One hyperlink of a widget: an entry {"type", "value"} of the "actions" in the widget's options.
 */
public class HyperlinkJSON {

	private final JSONObject link;

	public HyperlinkJSON(JSONObject link) {
		this.link = link;
	}

	public String getValue() {
		return link.optString("value");
	}

	/**
	 * Widgets without options or actions give nothing; entries that are not objects are skipped.
	 */
	public static void traverseLink(JSONObject widgetJO, Consumer<HyperlinkJSON> consumer) {
		JSONObject options = widgetJO == null ? null : widgetJO.optJSONObject("options");
		JSONArray actions = options == null ? null : options.optJSONArray("actions");
		for (int i = 0; actions != null && i < actions.length(); i++) {
			JSONObject action = actions.optJSONObject(i);
			if (action != null) {
				consumer.accept(new HyperlinkJSON(action));
			}
		}
	}
}
