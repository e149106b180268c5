// Stand-in for the reuse engine's rewriter of links in an imported template.
package com.lorbenex.app.reuse.fr.biz.replace;

public interface LinkReplacer {

    void replace(ReplaceContext replaceContext);
}
