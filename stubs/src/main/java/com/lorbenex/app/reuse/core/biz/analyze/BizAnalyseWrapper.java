// Stand-in for the host's BizAnalyseWrapper.
package com.lorbenex.app.reuse.core.biz.analyze;

public class BizAnalyseWrapper {
}
