// Stand-in for the host's JSCallJavaBridgeV7.
package com.fr.plugin.wysiwyg.preview.jxbrowser.jscalljava;

public class JSCallJavaBridgeV7 {
}
