// Stand-in for the host's icon reader.
package com.fr.base.svg;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IconUtils {

    public static Icon readIcon(String path) {
        return new ImageIcon(SVGLoader.load(path));
    }
}
