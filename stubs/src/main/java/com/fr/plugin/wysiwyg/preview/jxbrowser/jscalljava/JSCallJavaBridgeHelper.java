// Stand-in for the host's JSCallJavaBridgeHelper.
package com.fr.plugin.wysiwyg.preview.jxbrowser.jscalljava;

public class JSCallJavaBridgeHelper {
}
