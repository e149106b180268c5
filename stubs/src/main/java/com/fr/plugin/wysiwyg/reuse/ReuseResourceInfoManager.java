// Stand-in for the host's ReuseResourceInfoManager.
package com.fr.plugin.wysiwyg.reuse;

public class ReuseResourceInfoManager {
}
