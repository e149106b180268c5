// Stand-in for the host's BizImportResultSummaryBean.
package com.lorbenex.app.reuse.bean;

public class BizImportResultSummaryBean {
}
