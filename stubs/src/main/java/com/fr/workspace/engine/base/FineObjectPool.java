// Stand-in for the host's FineObjectPool.
package com.fr.workspace.engine.base;

public class FineObjectPool {
}
