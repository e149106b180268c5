// Stand-in for the host's holder of a form's element case.
package com.fr.form.ui;

import com.fr.form.FormElementCaseProvider;

public interface ElementCaseEditorProvider {

    FormElementCaseProvider getElementCase();
}
