// Stand-in for the host's BaseDBReuseResourceManager.
package com.fr.plugin.wysiwyg.reuse.extension.impl;

public class BaseDBReuseResourceManager {
}
