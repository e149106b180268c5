// Stand-in for the lineage library's builder of dashboard template lineage.
package com.lorbenex.consanguinity.fvs.builder.impl;

import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.lorbenex.consanguinity.fr.report.data.Consanguinity;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

public class FvsTemplateConsanguinityBuilderImpl {

    private final Function<String, DuchampTemplate> creator;
    private final Function<Supplier<List<Consanguinity>>, List<Consanguinity>> computer;

    public FvsTemplateConsanguinityBuilderImpl(Function<String, DuchampTemplate> creator,
                                               Function<Supplier<List<Consanguinity>>, List<Consanguinity>> computer) {
        this.creator = creator;
        this.computer = computer;
    }

    public String getType() {
        return "fvs";
    }

    public List<Consanguinity> build(String id) {
        throw new UnsupportedOperationException();
    }
}
