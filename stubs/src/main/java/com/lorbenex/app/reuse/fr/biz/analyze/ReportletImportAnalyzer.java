// Stand-in for the host's ReportletImportAnalyzer.
package com.lorbenex.app.reuse.fr.biz.analyze;

public class ReportletImportAnalyzer {
}
