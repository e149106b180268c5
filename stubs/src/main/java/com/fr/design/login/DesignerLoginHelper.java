// Stand-in for the host's DesignerLoginHelper.
package com.fr.design.login;

public class DesignerLoginHelper {
}
