// Stand-in for the dashboard plug-in's report (cpt) widget.
package com.fr.plugin.wysiwyg.report;

import com.fr.base.Formula;
import com.fr.form.ui.ElementCaseEditor;
import com.fr.js.NameJavaScriptGroup;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.report.cell.CellElement;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the editor from the "cells" strings, making "="-prefixed ones Formula values; writeXML
 * writes nothing unless the editor is an XMLWriter.
 */
public class DuchampElementCaseWidget implements XMLWriter {
    private ElementCaseEditor editor;

    public DuchampElementCaseWidget() {
    }

    public DuchampElementCaseWidget(JSONObject options) {
        List<CellElement> cells = new ArrayList<>();
        JSONArray values = options.optJSONArray("cells");
        for (int i = 0; values != null && i < values.length(); i++) {
            CellElement cell = new CellElement();
            String value = values.optString(i);
            cell.setValue(value.startsWith("=") ? new Formula(value) : value);
            cells.add(cell);
        }
        editor = new ElementCaseEditor(cells::iterator, new NameJavaScriptGroup(options.optJSONArray("hyperlinks")));
    }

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
