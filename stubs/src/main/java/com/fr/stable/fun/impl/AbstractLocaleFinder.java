// Stand-in for the host's base of injected locale finders ("LocaleFinder").
package com.fr.stable.fun.impl;

public abstract class AbstractLocaleFinder {

    public abstract String find();
}
