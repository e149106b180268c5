// Stand-in for the host's BaseFileReuseResourceInnerManager.
package com.fr.plugin.wysiwyg.reuse.extension.impl;

public class BaseFileReuseResourceInnerManager {
}
