// Stand-in for the host's BaseResourceCenterBrowserProvider.
package com.fr.plugin.app.reuse.extension.impl;

public class BaseResourceCenterBrowserProvider {
}
