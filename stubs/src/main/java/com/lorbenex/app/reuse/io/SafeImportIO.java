// Stand-in for the host's SafeImportIO.
package com.lorbenex.app.reuse.io;

public class SafeImportIO {
}
