// Stand-in for the host's PostParseUtils.
package com.fr.base.core;

public class PostParseUtils {
}
