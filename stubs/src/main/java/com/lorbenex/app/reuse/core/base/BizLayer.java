// Stand-in for the host's BizLayer.
package com.lorbenex.app.reuse.core.base;

public class BizLayer {
}
