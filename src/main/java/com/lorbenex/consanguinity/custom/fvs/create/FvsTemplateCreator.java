/*
 * Builds a working template from the session's form: it clones the form, or rebuilds it from its
 * template path when cloning is refused. Then, if the JSON data has a "store" object, it installs
 * that store and re-initialises the template's stories and resources. KEY is the shared instance
 * the factory calls.
 */
package com.lorbenex.consanguinity.custom.fvs.create;

import com.lorbenex.consanguinity.custom.create.TemplateCreator;
import com.fr.invoke.Reflect;
import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.fr.plugin.wysiwyg.TemplateVisitModeUtils;
import com.fr.plugin.wysiwyg.component.Store;
import com.talmeria.plugin.app.reuse.utils.FVSCodeCompatibleHelper;

public class FvsTemplateCreator implements TemplateCreator<FvsTemplateData, DuchampTemplate> {

    public static final FvsTemplateCreator KEY = new FvsTemplateCreator();

    @Override
    public DuchampTemplate apply(String id, FvsTemplateData fvsTemplateData) {
        DuchampTemplate duchampTemplateOfSession = fvsTemplateData.getSessionIDInfo().getForm();
        boolean editMode4WebModule = TemplateVisitModeUtils.isEditMode4WebModule(fvsTemplateData.getSessionIDInfo().getSessionID());
        // Edit mode is only ever switched on here, and only when the session is in web-module edit
        // mode but the thread is not yet in edit mode.
        if (editMode4WebModule && !TemplateVisitModeUtils.isEditMode()) {
            TemplateVisitModeUtils.setEditMode(true);
        }
        DuchampTemplate template;
        try {
            // The store changes below are applied to this clone object, not to the session's form
            // object.
            template = (DuchampTemplate) duchampTemplateOfSession.clone();
        } catch (CloneNotSupportedException e) {
            // 无法克隆时按模板路径重新创建
            template = FVSCodeCompatibleHelper.createTemplate(duchampTemplateOfSession.getTplPath());
            // The rebuilt template then takes the session form's data source attributes.
            duchampTemplateOfSession.copyDataSourceAttr(template);
        }

        // When there is no "store" key, optJSONObject returns null and the template is returned as
        // cloned.
        JSONObject store = new JSONObject(fvsTemplateData.getData()).optJSONObject("store");
        if (store != null) {
            FVSCodeCompatibleHelper.setDuchampTemplateStore(template, store);
            // A fresh Store widget is set before initStories and collectResource, which then run
            // in that order on the newly installed store data.
            Reflect.on(template).set("storeWidget", new Store());
            template.initStories();
            Reflect.on(template).call("collectResource");
        }
        return template;
    }
}
