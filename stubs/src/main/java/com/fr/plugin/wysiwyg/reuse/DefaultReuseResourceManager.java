// Stand-in for the host's DefaultReuseResourceManager.
package com.fr.plugin.wysiwyg.reuse;

public class DefaultReuseResourceManager {
}
