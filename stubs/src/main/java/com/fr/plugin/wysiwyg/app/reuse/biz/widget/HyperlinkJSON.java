// Stand-in for the dashboard plug-in's HyperlinkJSON: a link {"type","value"} in widget options.
package com.fr.plugin.wysiwyg.app.reuse.biz.widget;

import com.fr.json.JSONArray;
import com.fr.json.JSONObject;

import java.util.function.Consumer;

public class HyperlinkJSON {
    private final JSONObject link;

    public HyperlinkJSON(JSONObject link) {
        this.link = link;
    }

    public boolean isTemplate() {
        return "template".equals(link.optString("type"));
    }

    public String getValue() {
        return link.optString("value");
    }

    public static void traverseLink(JSONObject options, Consumer<HyperlinkJSON> consumer) {
        if (options != null) {
            for (HyperlinkConsumer linkConsumer : HyperlinkConsumer.values()) {
                linkConsumer.consume(options, consumer);
            }
        }
    }

    public enum HyperlinkConsumer {
        ACTIONS("actions");

        private final String key;

        HyperlinkConsumer(String key) {
            this.key = key;
        }

        public void consume(JSONObject options, Consumer<HyperlinkJSON> consumer) {
            JSONArray links = options.optJSONArray(key);
            for (int i = 0; links != null && i < links.length(); i++) {
                JSONObject link = links.optJSONObject(i);
                if (link != null) {
                    consumer.accept(new HyperlinkJSON(link));
                }
            }
        }
    }
}
