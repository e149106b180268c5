// Stand-in for the lineage library's input for creating a template.
package com.lorbenex.consanguinity.custom.create;

public interface TemplateData {
}
