// Stand-in for the host's ReportletMappingBean.
package com.lorbenex.app.reuse.fr.bean;

public class ReportletMappingBean {
}
