// Stand-in for the host's ZipFile.
package com.fr.zip4j.core;

public class ZipFile {
}
