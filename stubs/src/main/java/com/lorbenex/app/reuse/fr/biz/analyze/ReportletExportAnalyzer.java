// Stand-in for the host's ReportletExportAnalyzer.
package com.lorbenex.app.reuse.fr.biz.analyze;

public class ReportletExportAnalyzer {
}
