// Stand-in for the host's DuchampLoggerFactory.
package com.fr.plugin.wysiwyg.io.exception;

public class DuchampLoggerFactory {
}
