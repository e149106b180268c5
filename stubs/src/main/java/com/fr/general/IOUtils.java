// Stand-in for the host's IOUtils.
package com.fr.general;

public class IOUtils {
}
