// Stand-in for the host's BizCommContext.
package com.lorbenex.app.reuse.fr.biz;

public class BizCommContext {
}
