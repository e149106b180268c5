// Stand-in for the host's TemplatePathFormatUtils.
package com.lorbenex.consanguinity.fvs.util;

public class TemplatePathFormatUtils {
}
