// Stand-in for the host's UIDialog.
package com.fr.design.dialog;

public class UIDialog {
}
