// Stand-in for the host's DBReuseResourceOperator.
package com.fr.plugin.wysiwyg.reuse.operate.impl;

public class DBReuseResourceOperator {
}
