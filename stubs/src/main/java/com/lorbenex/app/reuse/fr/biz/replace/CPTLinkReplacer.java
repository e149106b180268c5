// Stand-in for the host's CPTLinkReplacer.
package com.lorbenex.app.reuse.fr.biz.replace;

public class CPTLinkReplacer {
}
