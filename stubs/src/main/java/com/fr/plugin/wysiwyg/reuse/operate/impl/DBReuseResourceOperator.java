// Stand-in for the dashboard plug-in's DBReuseResourceOperator.
package com.fr.plugin.wysiwyg.reuse.operate.impl;

public class DBReuseResourceOperator {
}
