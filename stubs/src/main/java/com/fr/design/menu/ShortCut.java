// Stand-in for the host's ShortCut.
package com.fr.design.menu;

public class ShortCut {
}
