// Stand-in for the host's ReplaceContext.
package com.lorbenex.app.reuse.fr.biz.replace;

public class ReplaceContext {
}
