// Stand-in for the host's ReuseCommonUtils.
package com.lorbenex.app.reuse.utils;

public class ReuseCommonUtils {
}
