// Stand-in for the host's ReuseDBUtils.
package com.lorbenex.app.reuse.utils;

public class ReuseDBUtils {
}
