// Stand-in for the host's GenerateWidgetBean.
package com.fr.plugin.wysiwyg.web.bean.reuse;

public class GenerateWidgetBean {
}
