// Stand-in for the host's DataAnalyzer.
package com.lorbenex.app.reuse.fr.biz.analyze.data;

public class DataAnalyzer {
}
