package com.talmeria.plugin.app.encapsulation.service;

import com.talmeria.plugin.app.encapsulation.bean.ApplicationBean;

import java.util.List;
import java.util.Map;

/**
 * Workspace service of the packaged applications, registered in FineObjectPool under this
 * interface.
 */
public interface ApplicationService {

    /**
     * The user's applications, newest first. A negative count returns all of them.
     */
    List<ApplicationBean> getAppList(String userName, int count) throws Exception;

    void deleteApp(String id) throws Exception;

    /**
     * Stores an applied reuse package as an application. The id is the package's uuid prop, so
     * applying the same package again replaces the record. extra may carry "coverBytes".
     */
    void addApp(Map<String, String> props, Map<String, Object> apps, Map<String, Object> extra, String userName) throws Exception;

    /**
     * The data of one application for the app page; throws when the id is unknown.
     */
    ApplicationBean getAppData(boolean isEdit, String appId, String userId) throws Exception;
}
