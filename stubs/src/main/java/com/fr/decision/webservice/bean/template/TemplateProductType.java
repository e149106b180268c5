// Stand-in for the host's template product types.
package com.fr.decision.webservice.bean.template;

public enum TemplateProductType {
    FVS
}
