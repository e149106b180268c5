// Stand-in for the host's ToolBarDef.
package com.fr.design.menu;

public class ToolBarDef {
}
