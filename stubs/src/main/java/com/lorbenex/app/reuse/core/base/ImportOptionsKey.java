// Stand-in for the host's ImportOptionsKey.
package com.lorbenex.app.reuse.core.base;

public interface ImportOptionsKey {
}
