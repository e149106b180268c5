// Stand-in for the host's font with a foreground colour.
package com.fr.general;

import java.awt.Color;
import java.awt.Font;

public class FRFont extends Font {

    private final Color foreground;

    public FRFont(String name, int style, float size, Color foreground) {
        super(new Font(name, style, 1).deriveFont(size));
        this.foreground = foreground;
    }

    public FRFont applySize(float size) {
        return new FRFont(getName(), getStyle(), size, foreground);
    }

    public FRFont applyStyle(int style) {
        return new FRFont(getName(), style, getSize2D(), foreground);
    }

    public FRFont applyForeground(Color foreground) {
        return new FRFont(getName(), getStyle(), getSize2D(), foreground);
    }
}
