// Stand-in for the host's DataAnalysis.
package com.lorbenex.app.reuse.core.biz.analyze.data;

public class DataAnalysis {
}
