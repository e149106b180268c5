// Stand-in for the host's base of injected designer menu entries ("MenuHandler").
package com.fr.design.fun.impl;

import com.fr.design.menu.ShortCut;
import com.fr.stable.fun.mark.Mutable;

public abstract class AbstractMenuHandler implements Mutable {

    public abstract int insertPosition(int allSize);

    public abstract boolean insertSeparatorBefore();

    public abstract boolean insertSeparatorAfter();

    public abstract String category();

    public abstract ShortCut shortcut();
}
