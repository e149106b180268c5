// Stand-in for the dashboard plug-in's DesignerIpc: marks a bridge method as a designer IPC entry.
package com.fr.plugin.wysiwyg.preview.jxbrowser.jscalljava;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DesignerIpc {
}
