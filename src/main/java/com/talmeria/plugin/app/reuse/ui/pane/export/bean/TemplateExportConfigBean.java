package com.talmeria.plugin.app.reuse.ui.pane.export.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Export settings the export page sends as JSON; the export options are in props.
 */
public class TemplateExportConfigBean {

    private Map<String, String> props = new HashMap<>();

    /**
     * Data masks by table full name (template path and dataset name), column to mask rule.
     */
    private Map<String, Map<String, String>> masks = new HashMap<>();

    public Map<String, String> getProps() {
        return props;
    }

    public void setProps(Map<String, String> props) {
        this.props = props;
    }

    public Map<String, Map<String, String>> getMasks() {
        return masks;
    }

    public void setMasks(Map<String, Map<String, String>> masks) {
        this.masks = masks;
    }
}
