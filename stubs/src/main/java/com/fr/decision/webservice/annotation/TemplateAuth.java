// Stand-in for the host's TemplateAuth.
package com.fr.decision.webservice.annotation;

public @interface TemplateAuth {
}
