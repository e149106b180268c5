// Stand-in for the host's NewTemplateBrowserProvider.
package com.fr.plugin.app.reuse.extension.impl;

public class NewTemplateBrowserProvider {
}
