// Stand-in for the resource-centre library's web controller: each request goes to its ResourceCenterService.
package com.lorbenex.resource.center.request;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ResourceCenterController {
    private final ResourceCenterService service;

    public ResourceCenterController(ResourceCenterService service) {
        this.service = service;
    }

    public void reload(HttpServletRequest req, HttpServletResponse res) throws Exception {
        service.reload(req, res);
    }

    public void listGroups(HttpServletRequest req, HttpServletResponse res) throws Exception {
        service.listGroups(req, res);
    }

    public void createGroup(HttpServletRequest req, HttpServletResponse res) throws Exception {
        service.createGroup(req, res);
    }

    public void deleteGroup(HttpServletRequest req, HttpServletResponse res, ResourceCenterService.Bean bean) throws Exception {
        service.deleteGroup(req, res, bean);
    }

    public void renameGroup(HttpServletRequest req, HttpServletResponse res, ResourceCenterService.Bean bean) throws Exception {
        service.renameGroup(req, res, bean);
    }

    public void listReuseResource(HttpServletRequest req, HttpServletResponse res, ResourceCenterService.Bean bean) throws Exception {
        service.listReuseResource(req, res, bean);
    }

    public void importLoginCheck(HttpServletRequest req, HttpServletResponse res) throws Exception {
        service.importLoginCheck(req, res);
    }

    public void createReuseResource(HttpServletRequest req, HttpServletResponse res) throws Exception {
        service.createReuseResource(req, res);
    }

    public void deleteReuseResource(HttpServletRequest req, HttpServletResponse res, ResourceCenterService.Bean bean) throws Exception {
        service.deleteReuseResource(req, res, bean);
    }

    public void moveReuseResource(HttpServletRequest req, HttpServletResponse res, ResourceCenterService.Bean bean) throws Exception {
        service.moveReuseResource(req, res, bean);
    }

    public void updateItemInfo(HttpServletRequest req, HttpServletResponse res) throws Exception {
        service.updateItemInfo(req, res);
    }

    public void updateCoverImage(HttpServletRequest req, HttpServletResponse res) throws Exception {
        service.updateCoverImage(req, res);
    }

    public void applyLoginCheck(HttpServletRequest req, HttpServletResponse res) throws Exception {
        service.applyLoginCheck(req, res);
    }

    public void readCoverImage(HttpServletRequest req, HttpServletResponse res) throws Exception {
        service.readCoverImage(req, res);
    }

    public void applyLocalTemplate(HttpServletRequest req, HttpServletResponse res) throws Exception {
        service.applyLocalTemplate(req, res);
    }
}
