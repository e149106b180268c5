/*
 * Serves two lineage endpoints under /app/consanguinity for FVS templates. The provider hands the
 * host the nested controller class. Each handler, behind the FVS TemplateAuth check, passes the
 * raw request and response straight to the ConsanguinityService singleton, which writes the
 * answer; neither handler returns a value.
 */
package com.talmeria.plugin.app.reuse.web;

import com.lorbenex.consanguinity.web.bean.ConsanguinityTemplateRequestBean;
import com.lorbenex.consanguinity.web.service.ConsanguinityService;
import com.fr.decision.fun.impl.AbstractControllerRegisterProvider;
import com.fr.decision.webservice.annotation.TemplateAuth;
import com.fr.decision.webservice.bean.template.TemplateProductType;
import com.fr.third.springframework.stereotype.Controller;
import com.fr.third.springframework.web.bind.annotation.RequestBody;
import com.fr.third.springframework.web.bind.annotation.RequestMapping;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Registers the web controllers of the consanguinity (lineage) view of FVS templates.
 */
public class ControllerRegister extends AbstractControllerRegisterProvider {

    @Override
    public Class<?>[] getControllers() {
        // A class, not an instance, is returned; the controller has no fields of its own.
        return new Class[]{ConsanguinityController.class};
    }

    /**
     * Hands the lineage requests of a template session to ConsanguinityService.
     */
    @Controller("AppConsanguinityController")
    @RequestMapping(path = "/app/consanguinity")
    public static class ConsanguinityController {

        /**
         * GET entry: the tests expect a JSON answer such as {"support":false} for the template
         * session named by the sessionID parameter.
         */
        @RequestMapping(value = "/entry", method = RequestMethod.GET)
        @TemplateAuth(product = TemplateProductType.FVS)
        public void entry(HttpServletRequest req, HttpServletResponse res) throws Exception {
            ConsanguinityService.getInstance().entry(req, res);
        }

        /**
         * POST template: the JSON body, holding the template id, its data and the filterTypes to
         * drop, is bound to the bean before the service builds the lineage map.
         */
        @RequestMapping(value = "/template", method = RequestMethod.POST)
        @TemplateAuth(product = TemplateProductType.FVS)
        public void produceTemplate(HttpServletRequest req, HttpServletResponse res,
                                    @RequestBody ConsanguinityTemplateRequestBean bean) throws Exception {
            ConsanguinityService.getInstance().produceTemplate(req, res, bean);
        }
    }
}
