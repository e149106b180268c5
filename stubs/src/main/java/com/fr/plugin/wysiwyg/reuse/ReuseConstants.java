// Stand-in for the dashboard plug-in's ReuseConstants.
package com.fr.plugin.wysiwyg.reuse;

public class ReuseConstants {
    public static final String RESOURCE_ITEM_XML_FILE_PATH = com.lorbenex.resource.center.ReuseConstants.RESOURCE_ITEM_XML_FILE_PATH;
}
