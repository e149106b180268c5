// Stand-in for the host's FileUtils.
package com.fr.third.org.apache.commons.io;

public class FileUtils {
}
