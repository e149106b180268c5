/*
 * Registers and unregisters one FVS template lineage builder with ConsanguinityFactory. The single
 * static KEY makes start and stop refer to the same builder and type.
 */
package com.lorbenex.consanguinity.fvs;

import com.lorbenex.consanguinity.custom.fvs.create.FvsTemplateCreateFactory;
import com.lorbenex.consanguinity.fr.report.consanguinity.ConsanguinityFactory;
import com.lorbenex.consanguinity.fvs.builder.impl.FvsTemplateConsanguinityBuilderImpl;
import com.fr.plugin.wysiwyg.TemplateVisitModeUtils;

public class FvsConsanguinityManager {

    private static final FvsTemplateConsanguinityBuilderImpl KEY =
            new FvsTemplateConsanguinityBuilderImpl(FvsTemplateCreateFactory::create,
                    compute -> {
                        try {
                            TemplateVisitModeUtils.setEditMode(true);
                            return compute.get();
                        } finally {
                            TemplateVisitModeUtils.remove();
                        }
                    });


    public static void start() {
        ConsanguinityFactory.registerBuilder(KEY);
    }

    public static void stop() {
        // Unregistration goes by the builder's type, not by the instance.
        ConsanguinityFactory.unRegisterBuilder(KEY.getType());
    }


}
