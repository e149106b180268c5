// Stand-in for the host's DesignerEnvManager.
package com.fr.design;

public class DesignerEnvManager {
}
