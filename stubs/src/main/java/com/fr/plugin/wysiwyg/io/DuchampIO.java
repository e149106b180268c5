// Stand-in for the host's DuchampIO.
package com.fr.plugin.wysiwyg.io;

public class DuchampIO {
}
