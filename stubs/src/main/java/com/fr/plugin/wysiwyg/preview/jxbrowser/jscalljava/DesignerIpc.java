// Stand-in for the host's DesignerIpc.
package com.fr.plugin.wysiwyg.preview.jxbrowser.jscalljava;

public @interface DesignerIpc {
}
