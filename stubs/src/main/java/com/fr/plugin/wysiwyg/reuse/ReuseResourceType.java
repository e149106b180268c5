// Stand-in for the host's ReuseResourceType.
package com.fr.plugin.wysiwyg.reuse;

public class ReuseResourceType {
}
