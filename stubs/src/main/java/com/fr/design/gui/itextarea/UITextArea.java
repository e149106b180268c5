// Stand-in for the host's UITextArea.
package com.fr.design.gui.itextarea;

public class UITextArea {
}
