// Stand-in for the host's ReuseResourceManagerAction.
package com.fr.plugin.wysiwyg.menu.reuse;

public class ReuseResourceManagerAction {
}
