// Stand-in for the host's holder of the designer's main window.
package com.fr.design.mainframe;

public class DesignerContext {

    private static DesignerFrame designerFrame;

    public static DesignerFrame getDesignerFrame() {
        return designerFrame;
    }

    public static void setDesignerFrame(DesignerFrame frame) {
        designerFrame = frame;
    }
}
