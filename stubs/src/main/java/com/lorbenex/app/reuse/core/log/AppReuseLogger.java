// Stand-in for the host's AppReuseLogger.
package com.lorbenex.app.reuse.core.log;

public class AppReuseLogger {
}
