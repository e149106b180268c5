// Stand-in for the host's ReuseEnvManager.
package com.lorbenex.resource.center.base.env;

public interface ReuseEnvManager {
}
