// Stand-in for the dashboard plug-in's request bean for turning a widget into a reuse resource.
package com.fr.plugin.wysiwyg.web.bean.reuse;

import java.util.Map;

public class GenerateWidgetBean {
    private String tplPath;
    private String[] groupPath;
    private Map<String, String> props;

    public String getTplPath() {
        return tplPath;
    }

    public void setTplPath(String tplPath) {
        this.tplPath = tplPath;
    }

    public String[] getGroupPath() {
        return groupPath;
    }

    public void setGroupPath(String[] groupPath) {
        this.groupPath = groupPath;
    }

    public Map<String, String> getProps() {
        return props;
    }

    public void setProps(Map<String, String> props) {
        this.props = props;
    }
}
