// Stand-in for the reuse engine's table read by an exported entity.
package com.lorbenex.app.reuse.core.data;

public interface ReuseTable {
}
