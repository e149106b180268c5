// Stand-in for the host's LinkAnalysis.
package com.lorbenex.app.reuse.core.biz.analyze.link;

public class LinkAnalysis {
}
