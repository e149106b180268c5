// Stand-in for the host's context of defaults.
package com.fr.base;

import java.awt.Font;
import javax.swing.UIManager;

public class FRContext {

    public static DefaultValues getDefaultValues() {
        return new DefaultValues();
    }

    public static class DefaultValues {

        public Font getFRFont() {
            return UIManager.getFont("Label.font");
        }
    }
}
