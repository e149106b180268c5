// Stand-in for the lineage library's registry of template lineage builders, one per template type.
package com.lorbenex.consanguinity.fr.report.consanguinity;

import com.lorbenex.consanguinity.fvs.builder.impl.FvsTemplateConsanguinityBuilderImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConsanguinityFactory {

    private static final Map<String, FvsTemplateConsanguinityBuilderImpl> BUILDERS = new ConcurrentHashMap<>();

    public static void registerBuilder(FvsTemplateConsanguinityBuilderImpl builder) {
        BUILDERS.put(builder.getType(), builder);
    }

    public static void unRegisterBuilder(String type) {
        BUILDERS.remove(type);
    }

    public static FvsTemplateConsanguinityBuilderImpl getBuilder(String type) {
        return BUILDERS.get(type);
    }
}
