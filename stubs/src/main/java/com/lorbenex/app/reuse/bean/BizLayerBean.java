// Stand-in for the host's BizLayerBean.
package com.lorbenex.app.reuse.bean;

public class BizLayerBean {
}
