// Stand-in for the host's ReuseCenterJavaCallJSBridgeV7.
package com.fr.plugin.wysiwyg.preview.jxbrowser.reusecenter;

public class ReuseCenterJavaCallJSBridgeV7 {
}
