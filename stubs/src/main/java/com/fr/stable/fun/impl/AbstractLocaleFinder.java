// Stand-in for the host's AbstractLocaleFinder.
package com.fr.stable.fun.impl;

public class AbstractLocaleFinder {
}
