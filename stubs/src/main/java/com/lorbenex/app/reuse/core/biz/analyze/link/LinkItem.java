// Stand-in for the host's LinkItem.
package com.lorbenex.app.reuse.core.biz.analyze.link;

public class LinkItem {
}
