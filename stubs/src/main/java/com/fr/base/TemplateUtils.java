// Stand-in for the host's TemplateUtils.
package com.fr.base;

public class TemplateUtils {
}
