// Stand-in for the host's DesignerLoginSource.
package com.fr.design.login;

public class DesignerLoginSource {
}
