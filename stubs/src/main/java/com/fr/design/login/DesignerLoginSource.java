// Stand-in for the host's origins of a designer login request.
package com.fr.design.login;

public enum DesignerLoginSource {
    NORMAL
}
