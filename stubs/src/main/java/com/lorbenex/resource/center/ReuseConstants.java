// Stand-in for the resource-centre library's ReuseConstants: entry paths inside a resource package.
package com.lorbenex.resource.center;

public class ReuseConstants {
    public static final String RESOURCE_ITEM_XML_FILE_PATH = "resource/item.xml";
    public static final String COVER_IMAGE_PATH = "resource/cover.png";
}
