// Stand-in for the host's JDuchamp.
package com.fr.plugin.wysiwyg.report;

public class JDuchamp {
}
