/*
 * Mutable holder of one stored application, filled row by row by ApplicationServiceImpl.read. Its
 * fields follow the table's columns, except that props and apps come back decoded from their JSON
 * text, and cover comes back as Base64 text of the stored bytes, or null when none was stored.
 */
package com.talmeria.plugin.app.encapsulation.bean;

import java.util.Map;

/**
 * One packaged application as it is stored: its reuse package props, the apps the import made and
 * the cover, which is Base64 text.
 */
public class ApplicationBean {

    private String id;
    private String applicationName;
    private String creator;
    /**
     * Milliseconds since the epoch, taken when the record was last stored, so applying the same
     * package again renews it.
     */
    private long createTime;
    private Map<String, String> props;
    private Map<String, Object> apps;
    private String cover;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Map<String, String> getProps() {
        return props;
    }

    public void setProps(Map<String, String> props) {
        this.props = props;
    }

    public Map<String, Object> getApps() {
        return apps;
    }

    public void setApps(Map<String, Object> apps) {
        this.apps = apps;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
