// Stand-in for the host's URLParser.
package com.lorbenex.app.reuse.core.data.utils;

public class URLParser {
}
