/*
 * Forwards each ApplicationService call unchanged to the implementation registered in the current
 * workspace, so designer code holds one shared instance while the answering side follows the
 * workspace.
 */
package com.talmeria.plugin.app.encapsulation.service;

import com.fr.workspace.WorkContext;
import com.talmeria.plugin.app.encapsulation.bean.ApplicationBean;

import java.util.List;
import java.util.Map;

/**
 * Designer-side entry to ApplicationService: every call goes to the service of the current
 * workspace, so a remote workspace answers from its server.
 */
public class ApplicationServiceBridge implements ApplicationService {

    /**
     * Stateless, so one shared instance serves every caller.
     */
    private static final ApplicationServiceBridge INSTANCE = new ApplicationServiceBridge();

    public static ApplicationServiceBridge getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call rather than kept, so switching to another workspace redirects the
     * next call without rebuilding the bridge.
     */
    private ApplicationService service() {
        return WorkContext.getCurrent().get(ApplicationService.class);
    }

    @Override
    public List<ApplicationBean> getAppList(String userName, int count) throws Exception {
        return service().getAppList(userName, count);
    }

    @Override
    public void deleteApp(String id) throws Exception {
        service().deleteApp(id);
    }

    @Override
    public void addApp(Map<String, String> props, Map<String, Object> apps, Map<String, Object> extra, String userName) throws Exception {
        service().addApp(props, apps, extra, userName);
    }

    @Override
    public ApplicationBean getAppData(boolean isEdit, String appId, String userId) throws Exception {
        return service().getAppData(isEdit, appId, userId);
    }
}
