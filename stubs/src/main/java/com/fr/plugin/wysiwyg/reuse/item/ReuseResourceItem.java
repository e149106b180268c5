// Stand-in for the host's ReuseResourceItem.
package com.fr.plugin.wysiwyg.reuse.item;

public class ReuseResourceItem {
}
