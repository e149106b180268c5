// Stand-in for the dashboard plug-in's report (cpt) widget.
package com.fr.plugin.wysiwyg.report;

import com.fr.form.ui.ElementCaseEditor;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLWriter;

public class DuchampElementCaseWidget implements XMLWriter {
    private ElementCaseEditor editor;

    public ElementCaseEditor getEditor() {
        return editor;
    }

    public void setEditor(ElementCaseEditor editor) {
        this.editor = editor;
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        if (editor instanceof XMLWriter) {
            ((XMLWriter) editor).writeXML(writer);
        }
    }
}
