// Stand-in for the host's ReuseFileUtils.
package com.lorbenex.app.reuse.utils;

public class ReuseFileUtils {
}
