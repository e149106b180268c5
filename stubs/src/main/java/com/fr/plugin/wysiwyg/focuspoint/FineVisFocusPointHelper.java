// Stand-in for the host's FineVisFocusPointHelper.
package com.fr.plugin.wysiwyg.focuspoint;

public class FineVisFocusPointHelper {
}
