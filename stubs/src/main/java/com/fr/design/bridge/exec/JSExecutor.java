// Stand-in for the host's JSExecutor.
package com.fr.design.bridge.exec;

public interface JSExecutor {
    void executor(String newValue);
}
