// Stand-in for the host's ReportletMappings.
package com.lorbenex.app.reuse.fr.biz;

public class ReportletMappings {
}
