/*
 * Holds the template path, the dataset name, and the parameter values (name to value) that the
 * dataset is run with.
 */
package com.talmeria.plugin.app.reuse.extension.data.embedded.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameter values a template's dataset is run with when its result is exported.
 */
public class TemplateDSParamsBean {

    private String templatePath;

    private String dsName;

    /**
     * Starts as an empty linked map, so entries keep their insertion order and the getter never
     * returns null unless null is set.
     */
    private Map<String, Object> params = new LinkedHashMap<>();

    public String getTemplatePath() {
        return templatePath;
    }

    public void setTemplatePath(String templatePath) {
        this.templatePath = templatePath;
    }

    public String getDsName() {
        return dsName;
    }

    public void setDsName(String dsName) {
        this.dsName = dsName;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
