// Stand-in for the host's ReuseResourceManagerMenuHandler.
package com.fr.plugin.wysiwyg.menu.reuse;

public class ReuseResourceManagerMenuHandler {
}
