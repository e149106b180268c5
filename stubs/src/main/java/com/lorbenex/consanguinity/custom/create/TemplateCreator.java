// Stand-in for the lineage library's template creator.
package com.lorbenex.consanguinity.custom.create;

public interface TemplateCreator<D extends TemplateData, T> {

    T apply(String id, D data);
}
