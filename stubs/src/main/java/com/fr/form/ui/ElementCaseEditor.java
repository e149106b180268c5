// Stand-in for the host's ElementCaseEditor.
package com.fr.form.ui;

public class ElementCaseEditor {
}
