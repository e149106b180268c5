// Stand-in for the host's designer login: asks for the user name and keeps it in DesignerEnvManager.
package com.fr.design.login;

import com.fr.design.DesignerEnvManager;

import java.awt.Window;
import java.util.Map;

import javax.swing.JOptionPane;

public class DesignerLoginHelper {

    public static void showLoginDialog(DesignerLoginSource source, Map<String, String> params, Window parent) {
        String name = JOptionPane.showInputDialog(parent, "User name", "Login", JOptionPane.PLAIN_MESSAGE);
        if (name != null && !name.trim().isEmpty()) {
            DesignerEnvManager.getEnvManager().setDesignerLoginUsername(name.trim());
        }
    }
}
