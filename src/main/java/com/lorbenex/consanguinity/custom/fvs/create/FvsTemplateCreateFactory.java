/*
 * Keeps the template data for the current call in a TransmittableThreadLocal, from which create
 * builds a template; prepare must come before create, and finish clears the slot. Without prepare,
 * create hands the creator a null data object.
 */
package com.lorbenex.consanguinity.custom.fvs.create;

import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.fr.third.alibaba.ttl.TransmittableThreadLocal;

public class FvsTemplateCreateFactory {

    private static final ThreadLocal<FvsTemplateData> DATA_HOLDER = new TransmittableThreadLocal<>();

    public static void prepare(FvsTemplateData templateData) {
        DATA_HOLDER.set(templateData);
    }

    public static DuchampTemplate create(String id) {
        FvsTemplateData fvsTemplateData = DATA_HOLDER.get();
        return FvsTemplateCreator.KEY.apply(id, fvsTemplateData);
    }

    public static void finish() {
        DATA_HOLDER.remove();
    }
}
