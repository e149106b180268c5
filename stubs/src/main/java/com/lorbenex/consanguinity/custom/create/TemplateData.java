// Stand-in for the host's TemplateData.
package com.lorbenex.consanguinity.custom.create;

public interface TemplateData {
}
