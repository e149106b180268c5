// Stand-in for the host's DatabaseAttribute.
package com.fr.plugin.wysiwyg.web.compute.database;

public class DatabaseAttribute {
}
