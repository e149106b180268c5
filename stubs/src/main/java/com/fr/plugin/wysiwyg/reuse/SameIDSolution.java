// Stand-in for the dashboard plug-in's choice when a created resource's id already exists.
package com.fr.plugin.wysiwyg.reuse;

public enum SameIDSolution {
    REWRITE,
    CANCEL,
    KEEP_BOTH
}
