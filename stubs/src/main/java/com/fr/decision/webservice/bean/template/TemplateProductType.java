// Stand-in for the host's TemplateProductType.
package com.fr.decision.webservice.bean.template;

public class TemplateProductType {
}
