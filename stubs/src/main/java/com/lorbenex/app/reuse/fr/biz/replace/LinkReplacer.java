// Stand-in for the host's LinkReplacer.
package com.lorbenex.app.reuse.fr.biz.replace;

public class LinkReplacer {
}
