/*
 * Exposes the reuse center's HTTP endpoints under /app/reuse by overriding handlers inherited from
 * ResourceCenterController and passing each request back to the superclass implementation. Every
 * handler here carries a TemplateAuth annotation for the FVS product type. The group routes share
 * one path, as do the item create and delete routes, and are told apart only by HTTP method. The
 * reload, import login check and item creation handlers run their superclass call inside
 * DuchampExceptionHandler.handleRequestDealException. The remaining handlers call the superclass
 * directly, so anything it throws leaves through their throws clause.
 */
package com.talmeria.plugin.app.reuse.center.controller;

import com.lorbenex.resource.center.request.ResourceCenterController;
import com.lorbenex.resource.center.request.ResourceCenterService;
import com.fr.decision.webservice.annotation.LoginStatusChecker;
import com.fr.decision.webservice.annotation.TemplateAuth;
import com.fr.decision.webservice.bean.template.TemplateProductType;
import com.fr.decision.webservice.v10.login.TokenResource;
import com.fr.plugin.wysiwyg.web.controller.exception.DuchampExceptionHandler;
import com.fr.third.springframework.stereotype.Controller;
import com.fr.third.springframework.web.bind.annotation.RequestBody;
import com.fr.third.springframework.web.bind.annotation.RequestMapping;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.third.springframework.web.bind.annotation.ResponseBody;
import com.fr.web.cache.ResourceCache;
import com.talmeria.plugin.app.reuse.center.service.AppResourceCenterService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 重写复用中心的入口一些接口，做一些权限等处理
 */
@Controller("AppResourceCenterController")
@RequestMapping("/app/reuse")
public class AppResourceCenterController extends ResourceCenterController {

    /**
     * Hands the superclass constructor a fresh AppResourceCenterService; this is the only point
     * where this subclass supplies a service to the inherited controller.
     */
    public AppResourceCenterController() {
        super(new AppResourceCenterService());
    }

    @Override
    @RequestMapping(value = "/reload", method = {RequestMethod.GET, RequestMethod.POST})
    @ResponseBody
    @TemplateAuth(product = TemplateProductType.FVS)
    public void reload(HttpServletRequest request, HttpServletResponse res) throws Exception {
        // The superclass call is passed as a lambda so it runs inside handleRequestDealException
        // instead of being called directly like most handlers in this class.
        DuchampExceptionHandler.handleRequestDealException(request, res, () -> {
            super.reload(request, res);
        });
    }

    /**
     * GET on /group lists groups, while POST, DELETE and PUT on the same path create, delete and
     * rename, so the HTTP method alone selects the handler.
     */
    @Override
    @RequestMapping(value = "/group", method = RequestMethod.GET)
    @ResponseBody
    @TemplateAuth(product = TemplateProductType.FVS)
    public void listGroups(HttpServletRequest request, HttpServletResponse res) throws Exception {
        super.listGroups(request, res);
    }

    @Override
    @RequestMapping(value = "/group", method = RequestMethod.POST)
    @ResponseBody
    @TemplateAuth(product = TemplateProductType.FVS)
    public void createGroup(HttpServletRequest request, HttpServletResponse res) throws Exception {
       super.createGroup(request, res);
    }

    /**
     * The request body is bound into a ResourceCenterService.Bean and passed on unchanged;
     * deleteGroup, renameGroup, listReuseResource, deleteReuseResource and moveReuseResource are
     * the five handlers that take such a body.
     */
    @Override
    @RequestMapping(value = "/group", method = RequestMethod.DELETE)
    @ResponseBody
    @TemplateAuth(product = TemplateProductType.FVS)
    public void deleteGroup(HttpServletRequest request,
                            HttpServletResponse res,
                            @RequestBody ResourceCenterService.Bean bean) throws Exception {
        super.deleteGroup(request, res, bean);
    }

    @Override
    @RequestMapping(value = "/group", method = RequestMethod.PUT)
    @ResponseBody
    @TemplateAuth(product = TemplateProductType.FVS)
    public void renameGroup(HttpServletRequest request, HttpServletResponse res, @RequestBody ResourceCenterService.Bean bean) throws Exception {
        super.renameGroup(request, res, bean);
    }

    /**
     * Listing is mapped to POST, which lets it receive its criteria as a request-body Bean rather
     * than as query parameters.
     */
    @Override
    @RequestMapping(value = "/item/list", method = RequestMethod.POST)
    @ResponseBody
    @TemplateAuth(product = TemplateProductType.FVS)
    public void listReuseResource(HttpServletRequest request, HttpServletResponse res, @RequestBody ResourceCenterService.Bean bean) throws Exception {
        super.listReuseResource(request, res, bean);
    }

    @Override
    @RequestMapping(value = "/import/loginCheck", method = RequestMethod.POST)
    @ResponseBody
    @TemplateAuth(product = TemplateProductType.FVS)
    public void importLoginCheck(HttpServletRequest request, HttpServletResponse res) throws Exception {
        // Wrapped the same way as reload, so the import login check runs inside
        // handleRequestDealException.
        DuchampExceptionHandler.handleRequestDealException(request, res, () -> {
            super.importLoginCheck(request, res);
        });
    }

    /**
     * Creation takes no Bean body; the inherited handler receives only the raw request and
     * response, and the call is the third one wrapped in handleRequestDealException.
     */
    @Override
    @RequestMapping(value = "/item", method = RequestMethod.POST)
    @ResponseBody
    @TemplateAuth(product = TemplateProductType.FVS)
    public void createReuseResource(HttpServletRequest request, HttpServletResponse res) throws Exception {
        DuchampExceptionHandler.handleRequestDealException(
                request,
                res,
                () -> {
                    super.createReuseResource(request, res);
                });
    }

    /**
     * DELETE on /item removes an item, while POST on the same path creates one.
     */
    @Override
    @RequestMapping(value = "/item", method = RequestMethod.DELETE)
    @ResponseBody
    @TemplateAuth(product = TemplateProductType.FVS)
    public void deleteReuseResource(HttpServletRequest request,
                                    HttpServletResponse res,
                                    @RequestBody ResourceCenterService.Bean bean) throws Exception {

        super.deleteReuseResource(request, res, bean);
    }

    /**
     * Moving has its own /item/move path, so it does not clash with the POST that creates items.
     */
    @Override
    @RequestMapping(value = "/item/move", method = RequestMethod.POST)
    @ResponseBody
    @TemplateAuth(product = TemplateProductType.FVS)
    public void moveReuseResource(HttpServletRequest request,
                                  HttpServletResponse res,
                                  @RequestBody ResourceCenterService.Bean bean) throws Exception {

        super.moveReuseResource(request, res, bean);
    }

    /**
     * Like updateCoverImage below, this takes no Bean and hands only the raw request and response
     * to the superclass.
     */
    @Override
    @RequestMapping(value = "/item/info", method = RequestMethod.POST)
    @ResponseBody
    @TemplateAuth(product = TemplateProductType.FVS)
    public void updateItemInfo(HttpServletRequest request,
                               HttpServletResponse res) throws Exception {
        super.updateItemInfo(request, res);

    }

    @Override
    @RequestMapping(value = "/item/cover", method = RequestMethod.POST)
    @ResponseBody
    @TemplateAuth(product = TemplateProductType.FVS)
    public void updateCoverImage(HttpServletRequest request,
                                 HttpServletResponse res) throws Exception {
        super.updateCoverImage(request, res);

    }

    /**
     * Unlike importLoginCheck, this login check calls the superclass directly without the
     * exception wrapper.
     */
    @Override
    @RequestMapping(value = "/apply/loginCheck", method = RequestMethod.POST)
    @ResponseBody
    @TemplateAuth(product = TemplateProductType.FVS)
    public void applyLoginCheck(HttpServletRequest request,
                                HttpServletResponse res) throws Exception {
        super.applyLoginCheck(request, res);
    }

    /**
     * Not an override: this route is declared here and delegates to the inherited readCoverImage.
     * Besides TemplateAuth it is marked ResourceCache and checks login with the token taken from
     * the cookie.
     */
    @RequestMapping(value = "/resource/cover/image", method = RequestMethod.GET)
    @ResponseBody
    @TemplateAuth(product = TemplateProductType.FVS)
    @ResourceCache
    @LoginStatusChecker(tokenResource = TokenResource.COOKIE)
    public void getCoverImage(HttpServletRequest req, HttpServletResponse res) throws Exception {
        super.readCoverImage(req, res);
    }

    /**
     * Also not an override; the /apply/v2/tpl route forwards to the inherited applyLocalTemplate.
     */
    @RequestMapping(value = "/apply/v2/tpl", method = RequestMethod.POST)
    @ResponseBody
    @TemplateAuth(product = TemplateProductType.FVS)
    public void applyTplV2(HttpServletRequest request,
                           HttpServletResponse res) throws Exception {
        super.applyLocalTemplate(request, res);
    }
}
