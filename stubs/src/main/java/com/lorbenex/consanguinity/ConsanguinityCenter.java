// Stand-in for the lineage library's entry point.
package com.lorbenex.consanguinity;

import com.lorbenex.consanguinity.fr.report.consanguinity.ConsanguinityFactory;
import com.lorbenex.consanguinity.fr.report.data.Consanguinity;
import com.lorbenex.consanguinity.fvs.builder.impl.FvsTemplateConsanguinityBuilderImpl;
import com.lorbenex.consanguinity.fvs.util.FvsConsanguinityUtils;

import java.util.List;

public class ConsanguinityCenter {

    private static volatile boolean running;

    public static void start() {
        running = true;
    }

    public static void stop() {
        running = false;
    }

    public static List<Consanguinity> produceTemplate(String id) {
        if (!running) {
            throw new IllegalStateException("lineage library not started");
        }
        FvsTemplateConsanguinityBuilderImpl builder = ConsanguinityFactory.getBuilder(FvsConsanguinityUtils.getTemplateType(id));
        if (builder == null) {
            throw new IllegalArgumentException("no lineage builder for " + id);
        }
        return builder.build(id);
    }
}
