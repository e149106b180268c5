// Stand-in for the host's IOFile.
package com.fr.base.io;

public class IOFile {
}
