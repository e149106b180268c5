// Stand-in for the host's TemplateCreator.
package com.lorbenex.consanguinity.custom.create;

public interface TemplateCreator {
}
