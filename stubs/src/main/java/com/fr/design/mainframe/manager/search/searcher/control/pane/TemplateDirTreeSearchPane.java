// Stand-in for the host's search field above the template directory tree.
package com.fr.design.mainframe.manager.search.searcher.control.pane;

import com.fr.design.mainframe.manager.search.TemplateDirTreeSearchManager;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TemplateDirTreeSearchPane extends JPanel {

    public TemplateDirTreeSearchPane() {
        super(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(10, 15, 0, 10));
        JTextField field = new JTextField();
        field.addActionListener(e -> TemplateDirTreeSearchManager.getInstance().search(field.getText()));
        add(field, BorderLayout.CENTER);
    }
}
