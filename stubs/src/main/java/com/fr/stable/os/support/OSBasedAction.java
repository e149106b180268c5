// Stand-in for the host's action run only where the OS supports a feature.
package com.fr.stable.os.support;

public interface OSBasedAction {

    void execute(Object... objects);
}
