// Stand-in for the host's DesignerWorkspaceInfo.
package com.fr.design.env;

public class DesignerWorkspaceInfo {
}
