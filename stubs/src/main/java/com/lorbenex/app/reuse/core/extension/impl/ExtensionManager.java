// Stand-in for the host's ExtensionManager.
package com.lorbenex.app.reuse.core.extension.impl;

public class ExtensionManager {
}
