// Stand-in for the host's FineJOptionPane.
package com.fr.design.dialog;

public class FineJOptionPane {
}
