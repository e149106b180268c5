package com.talmeria.plugin.app.reuse.utils;

import com.fr.design.DesignerEnvManager;
import com.fr.workspace.WorkContext;

public class ReuseUserUtils {

    /**
     * The name the designer is logged in with; empty when nobody is logged in.
     */
    public static String getDesignerLoginName() {
        return DesignerEnvManager.getEnvManager().getDesignerLoginUsername();
    }

    /**
     * The workspace user the designer works as: the user of a remote workspace, or the login name
     * in a local one.
     */
    public static String getDesignerLoginUserName() {
        if (WorkContext.getCurrent().isLocal()) {
            return getDesignerLoginName();
        }
        return WorkContext.getCurrent().getConnection().getUserName();
    }
}
