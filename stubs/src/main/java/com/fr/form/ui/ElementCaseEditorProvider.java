// Stand-in for the host's ElementCaseEditorProvider.
package com.fr.form.ui;

public class ElementCaseEditorProvider {
}
