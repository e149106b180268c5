// Stand-in for the host's element case widget of a form.
package com.fr.form.ui;

import com.fr.form.FormElementCaseProvider;

public class ElementCaseEditor implements ElementCaseEditorProvider {

    private FormElementCaseProvider elementCase;

    public ElementCaseEditor(FormElementCaseProvider elementCase) {
        this.elementCase = elementCase;
    }

    @Override
    public FormElementCaseProvider getElementCase() {
        return elementCase;
    }
}
