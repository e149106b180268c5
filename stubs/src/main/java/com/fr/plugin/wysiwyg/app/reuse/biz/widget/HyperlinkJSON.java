// Stand-in for the host's HyperlinkJSON.
package com.fr.plugin.wysiwyg.app.reuse.biz.widget;

public class HyperlinkJSON {
}
