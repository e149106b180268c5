// Stand-in for the host's shaded commons-io FileUtils.
package com.fr.third.org.apache.commons.io;

public class FileUtils extends org.apache.commons.io.FileUtils {
}
