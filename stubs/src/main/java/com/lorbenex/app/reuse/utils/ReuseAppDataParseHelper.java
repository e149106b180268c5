// Stand-in for the host's ReuseAppDataParseHelper.
package com.lorbenex.app.reuse.utils;

public class ReuseAppDataParseHelper {
}
