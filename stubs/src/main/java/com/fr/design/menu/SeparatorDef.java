// Stand-in for the host's SeparatorDef.
package com.fr.design.menu;

public class SeparatorDef {
}
