// Stand-in for the host's EditTemplateBrowserProvider.
package com.fr.plugin.app.reuse.extension.impl;

public class EditTemplateBrowserProvider {
}
