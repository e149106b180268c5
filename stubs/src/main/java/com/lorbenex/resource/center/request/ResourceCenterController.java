// Stand-in for the resource-centre library's web controller: each request goes to its ResourceCenterService; it serves
// the files inside an item that the item's answer names (reuse/resource/inner) under the subclass's path.
package com.lorbenex.resource.center.request;

import com.fr.decision.webservice.annotation.LoginStatusChecker;
import com.fr.decision.webservice.annotation.TemplateAuth;
import com.fr.decision.webservice.bean.template.TemplateProductType;
import com.fr.decision.webservice.v10.login.TokenResource;
import com.fr.plugin.wysiwyg.reuse.ReuseResourceInfoManager;
import com.fr.plugin.wysiwyg.web.controller.DuchampResourceRequestHelper;
import com.fr.third.springframework.web.bind.annotation.RequestMapping;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.third.springframework.web.bind.annotation.ResponseBody;
import com.fr.web.utils.WebUtils;

import java.io.InputStream;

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

    @RequestMapping(value = "/resource/inner", method = RequestMethod.GET)
    @ResponseBody
    @TemplateAuth(product = TemplateProductType.FVS)
    @LoginStatusChecker(tokenResource = TokenResource.COOKIE)
    public void readInnerResource(HttpServletRequest req, HttpServletResponse res) throws Exception {
        String path = WebUtils.getHTTPRequestParameter(req, "path");
        try (InputStream in = ReuseResourceInfoManager.readInnerResource(WebUtils.getHTTPRequestParameter(req, "id"), path)) {
            DuchampResourceRequestHelper.dealRes(path, req, res, in);
        }
    }
}
