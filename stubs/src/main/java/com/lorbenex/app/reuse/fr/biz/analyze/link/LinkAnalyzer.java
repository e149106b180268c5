// Stand-in for the host's LinkAnalyzer.
package com.lorbenex.app.reuse.fr.biz.analyze.link;

public class LinkAnalyzer {
}
