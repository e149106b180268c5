// Stand-in for the host's ReusePack.
package com.lorbenex.app.reuse.core.base;

public class ReusePack {
}
