// Stand-in for the host's BasicPane.
package com.fr.design.dialog;

public class BasicPane {
}
