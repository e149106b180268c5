// Stand-in for the host's BaseWebUtils.
package com.fr;

public class BaseWebUtils {
}
