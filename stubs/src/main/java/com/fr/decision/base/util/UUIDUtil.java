// Stand-in for the host's UUIDUtil.
package com.fr.decision.base.util;

public class UUIDUtil {
}
