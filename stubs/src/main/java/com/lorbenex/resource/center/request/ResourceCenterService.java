// Stand-in for the resource-centre library's web service: request parameters to IResourceCenter calls, answers as JSON.
package com.lorbenex.resource.center.request;

import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.web.utils.WebUtils;
import com.lorbenex.app.reuse.core.entity.type.ReuseResourceType;
import com.lorbenex.resource.center.core.IResourceCenter;
import com.lorbenex.resource.center.core.ResourceCenterImpl;
import org.apache.commons.io.IOUtils;

import java.io.BufferedInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class ResourceCenterService {
    protected final IResourceCenter reuseCenter = new ResourceCenterImpl();

    private static ReuseResourceType type(String fileExt) {
        return ResourceCenterImpl.type(fileExt);
    }

    private static ReuseResourceType type(HttpServletRequest req) {
        return type(WebUtils.getHTTPRequestParameter(req, "type"));
    }

    private static String[] path(HttpServletRequest req, String name) {
        String value = WebUtils.getHTTPRequestParameter(req, name);
        JSONArray names = value == null ? new JSONArray() : new JSONArray(value);
        String[] path = new String[names.length()];
        for (int i = 0; i < path.length; i++) {
            path[i] = names.optString(i);
        }
        return path;
    }

    private static Map<String, String> props(HttpServletRequest req) {
        String value = WebUtils.getHTTPRequestParameter(req, "props");
        JSONObject json = value == null ? new JSONObject() : new JSONObject(value);
        Map<String, String> props = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            props.put(key, json.optString(key));
        }
        return props;
    }

    public void reload(HttpServletRequest req, HttpServletResponse res) throws Exception {
        reuseCenter.reload(type(req));
        WebUtils.printAsString(res, "true");
    }

    public void listGroups(HttpServletRequest req, HttpServletResponse res) throws Exception {
        WebUtils.printAsString(res, reuseCenter.listGroups(type(req)).toString());
    }

    public void createGroup(HttpServletRequest req, HttpServletResponse res) throws Exception {
        boolean done = reuseCenter.createGroup(type(req), path(req, "parentPath"), WebUtils.getHTTPRequestParameter(req, "groupName"));
        WebUtils.printAsString(res, String.valueOf(done));
    }

    public void deleteGroup(HttpServletRequest req, HttpServletResponse res, Bean bean) throws Exception {
        WebUtils.printAsString(res, String.valueOf(reuseCenter.deleteGroup(type(bean.type), bean.parentPath, bean.groupName)));
    }

    public void renameGroup(HttpServletRequest req, HttpServletResponse res, Bean bean) throws Exception {
        boolean done = reuseCenter.renameGroup(type(bean.type), bean.parentPath, bean.groupName, bean.newGroupName);
        WebUtils.printAsString(res, String.valueOf(done));
    }

    public void listReuseResource(HttpServletRequest req, HttpServletResponse res, Bean bean) throws Exception {
        WebUtils.printAsString(res, reuseCenter.listItems(type(bean.type), bean.parentPath, bean.searchKeyword, bean.tags).toString());
    }

    public void importLoginCheck(HttpServletRequest req, HttpServletResponse res) throws Exception {
        importLoginCheck(req, res, type(req), new BufferedInputStream(req.getInputStream()));
    }

    public void createReuseResource(HttpServletRequest req, HttpServletResponse res) throws Exception {
        WebUtils.printAsJSON(res, createReuseResource(req, res, type(req), path(req, "parentPath"), props(req),
                WebUtils.getHTTPRequestParameter(req, "fileExtension"), new BufferedInputStream(req.getInputStream())));
    }

    public void deleteReuseResource(HttpServletRequest req, HttpServletResponse res, Bean bean) throws Exception {
        WebUtils.printAsString(res, String.valueOf(reuseCenter.deleteItem(type(bean.type), bean.parentPath, bean.ids)));
    }

    public void moveReuseResource(HttpServletRequest req, HttpServletResponse res, Bean bean) throws Exception {
        boolean done = reuseCenter.move(type(bean.type), bean.parentPath, bean.newParentPath, bean.ids, bean.reWrite);
        WebUtils.printAsString(res, String.valueOf(done));
    }

    public void updateItemInfo(HttpServletRequest req, HttpServletResponse res) throws Exception {
        boolean done = reuseCenter.updateItemInfoXml(type(req), path(req, "parentPath"), WebUtils.getHTTPRequestParameter(req, "id"), props(req));
        WebUtils.printAsString(res, String.valueOf(done));
    }

    public void updateCoverImage(HttpServletRequest req, HttpServletResponse res) throws Exception {
        boolean done = reuseCenter.updateCoverImage(type(req), path(req, "parentPath"), WebUtils.getHTTPRequestParameter(req, "id"), IOUtils.toByteArray(req.getInputStream()));
        WebUtils.printAsString(res, String.valueOf(done));
    }

    public abstract void applyLoginCheck(HttpServletRequest req, HttpServletResponse res) throws Exception;

    public abstract void applyLocalTemplate(HttpServletRequest req, HttpServletResponse res) throws Exception;

    public abstract void readCoverImage(HttpServletRequest req, HttpServletResponse res) throws Exception;

    protected abstract void importLoginCheck(HttpServletRequest req, HttpServletResponse res, ReuseResourceType type, BufferedInputStream bis) throws Exception;

    protected abstract JSONObject createReuseResource(HttpServletRequest req, HttpServletResponse res, ReuseResourceType type, String[] parentGroupPath,
                                                      Map<String, String> props, String fileExtension, BufferedInputStream fileDecoratorStream);

    public static class Bean {
        public String type;
        public String[] parentPath;
        public String[] newParentPath;
        public String groupName;
        public String newGroupName;
        public String searchKeyword;
        public Map<String, String[]> tags;
        public String[] ids;
        public boolean reWrite;
    }
}
