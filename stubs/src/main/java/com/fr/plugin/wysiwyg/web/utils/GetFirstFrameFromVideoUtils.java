// Stand-in for the host's GetFirstFrameFromVideoUtils.
package com.fr.plugin.wysiwyg.web.utils;

public class GetFirstFrameFromVideoUtils {
}
