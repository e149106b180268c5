// Stand-in for the host's open template editor.
package com.fr.design.mainframe;

import com.fr.file.FILE;

import javax.swing.JPanel;

public abstract class JTemplate<T, U> extends JPanel {

    private final FILE editingFILE;

    protected JTemplate() {
        this(null);
    }

    protected JTemplate(FILE editingFILE) {
        this.editingFILE = editingFILE;
    }

    public static boolean isValid(JTemplate<?, ?> template) {
        return template != null && template.getEditingFILE() != null;
    }

    public FILE getEditingFILE() {
        return editingFILE;
    }
}
