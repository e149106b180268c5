// Stand-in for the host's DuchampTemplateHelper.
package com.fr.plugin.wysiwyg;

public class DuchampTemplateHelper {
}
