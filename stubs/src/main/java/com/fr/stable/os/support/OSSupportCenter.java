// Stand-in for the host's runner of OS-dependent actions.
package com.fr.stable.os.support;

import com.fr.design.os.impl.SupportOSImpl;

public class OSSupportCenter {

    public static void buildAction(OSBasedAction action, SupportOSImpl feature) {
        if (feature.support()) {
            action.execute();
        }
    }
}
