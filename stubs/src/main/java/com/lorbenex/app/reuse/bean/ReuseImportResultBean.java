// Stand-in for the host's ReuseImportResultBean.
package com.lorbenex.app.reuse.bean;

public class ReuseImportResultBean {
}
