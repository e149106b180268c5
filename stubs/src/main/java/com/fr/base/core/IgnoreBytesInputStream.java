// Stand-in for the host's IgnoreBytesInputStream.
package com.fr.base.core;

public class IgnoreBytesInputStream {
}
