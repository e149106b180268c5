// Stand-in for the host's OSBasedAction.
package com.fr.stable.os.support;

public class OSBasedAction {
}
