// Stand-in for the host's TableDataConfig.
package com.fr.file;

public class TableDataConfig {
}
