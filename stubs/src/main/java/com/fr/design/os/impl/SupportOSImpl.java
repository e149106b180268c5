// Stand-in for the host's OS-dependent designer features.
package com.fr.design.os.impl;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

public enum SupportOSImpl {
    OPACITY {
        public boolean support() {
            return !GraphicsEnvironment.isHeadless() && GraphicsEnvironment.getLocalGraphicsEnvironment()
                    .getDefaultScreenDevice().isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.TRANSLUCENT);
        }
    };

    public abstract boolean support();
}
