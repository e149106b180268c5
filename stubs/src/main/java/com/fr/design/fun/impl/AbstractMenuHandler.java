// Stand-in for the host's AbstractMenuHandler.
package com.fr.design.fun.impl;

public class AbstractMenuHandler {
}
