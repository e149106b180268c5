// Stand-in for the host's WebUtils.
package com.fr.web.utils;

public class WebUtils {
}
