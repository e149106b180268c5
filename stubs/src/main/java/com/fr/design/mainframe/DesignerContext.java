// Stand-in for the host's DesignerContext.
package com.fr.design.mainframe;

public class DesignerContext {
}
