// Stand-in for the host's element case widget of a form.
package com.fr.form.ui;

import com.fr.form.FormElementCaseProvider;
import com.fr.js.NameJavaScriptGroup;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLWriter;

public class ElementCaseEditor implements ElementCaseEditorProvider, XMLWriter {

    private FormElementCaseProvider elementCase;
    private final NameJavaScriptGroup hyperlinks;

    public ElementCaseEditor(FormElementCaseProvider elementCase, NameJavaScriptGroup hyperlinks) {
        this.elementCase = elementCase;
        this.hyperlinks = hyperlinks;
    }

    @Override
    public FormElementCaseProvider getElementCase() {
        return elementCase;
    }

    /**
     * This stub writes only the hyperlink group, unlike the host's editor, which also writes the
     * widget's own attributes.
     */
    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.print("<ElementCaseEditor>");
        hyperlinks.writeXML(writer);
        writer.print("</ElementCaseEditor>");
    }
}
