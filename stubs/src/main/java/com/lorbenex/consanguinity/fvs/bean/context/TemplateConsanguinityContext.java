// Stand-in for the host's TemplateConsanguinityContext.
package com.lorbenex.consanguinity.fvs.bean.context;

public class TemplateConsanguinityContext {
}
