// Stand-in for the host's ZipInputStream.
package com.fr.zip4j.io;

public class ZipInputStream {
}
