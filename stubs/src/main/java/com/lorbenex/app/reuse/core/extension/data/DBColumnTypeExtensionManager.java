// Stand-in for the host's DBColumnTypeExtensionManager.
package com.lorbenex.app.reuse.core.extension.data;

public class DBColumnTypeExtensionManager {
}
