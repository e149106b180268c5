// Stand-in for the host's designer settings, started from com.fr.host.HostSettings.
package com.fr.design;

import com.fr.design.env.DesignerWorkspaceInfo;
import com.fr.host.HostSettings;

import java.util.HashMap;
import java.util.Map;

public class DesignerEnvManager {

    private static final DesignerEnvManager INSTANCE = new DesignerEnvManager();

    private final Map<String, DesignerWorkspaceInfo> workspaces = new HashMap<>();
    private final String curEnvName = HostSettings.workspace().getName();
    private volatile String designerLoginUsername = HostSettings.loginUser();
    private final int designerLoginUid = HostSettings.loginUid();
    private volatile boolean openDebug = HostSettings.debug();
    private volatile String recentSelectedConnection;

    private DesignerEnvManager() {
        workspaces.put(curEnvName, new DesignerWorkspaceInfo(
                HostSettings.remote() ? new DesignerWorkspaceInfo.Connection(HostSettings.loginUser()) : null));
    }

    public static DesignerEnvManager getEnvManager() {
        return INSTANCE;
    }

    public String getCurEnvName() {
        return curEnvName;
    }

    public DesignerWorkspaceInfo getWorkspaceInfo(String name) {
        return workspaces.get(name);
    }

    public String getDesignerLoginUsername() {
        return designerLoginUsername;
    }

    public void setDesignerLoginUsername(String designerLoginUsername) {
        this.designerLoginUsername = designerLoginUsername;
    }

    public int getDesignerLoginUid() {
        return designerLoginUid;
    }

    public boolean isOpenDebug() {
        return openDebug;
    }

    public String getRecentSelectedConnection() {
        return recentSelectedConnection;
    }

    public void setRecentSelectedConnection(String recentSelectedConnection) {
        this.recentSelectedConnection = recentSelectedConnection;
    }
}
