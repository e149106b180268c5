// Stand-in for the host's combo box with edit and refresh buttons.
package com.fr.design.data.datapane.connect;

import com.fr.design.gui.ibutton.UIButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public abstract class ItemEditableComboBoxPanel extends JPanel {

    protected static final Object EMPTY = new Object() {
        @Override
        public String toString() {
            return "";
        }
    };

    protected JComboBox<Object> itemComboBox = new JComboBox<>();
    protected UIButton editButton;
    protected UIButton refreshButton;

    public ItemEditableComboBoxPanel() {
        super(new BorderLayout(4, 0));
        Dimension size = new Dimension(24, 24);
        editButton = initEditButton(new UIButton("..."), size);
        refreshButton = new UIButton("\u21bb");
        refreshButton.setPreferredSize(size);
        refreshButton.addActionListener(e -> refreshItems());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        buttons.add(editButton);
        buttons.add(refreshButton);
        add(itemComboBox, BorderLayout.CENTER);
        add(buttons, BorderLayout.EAST);
    }

    protected UIButton initEditButton(UIButton editButton, Dimension buttonSize) {
        editButton.setPreferredSize(buttonSize);
        editButton.addActionListener(e -> editItems());
        return editButton;
    }

    protected abstract Iterator<String> items();

    protected abstract void editItems();

    public String getSelectedItem() {
        Object selected = itemComboBox.getSelectedItem();
        return selected == null ? null : selected.toString();
    }

    public void setSelectedItem(String item) {
        itemComboBox.setSelectedItem(item);
    }

    protected void refreshItems() {
        Object selected = itemComboBox.getSelectedItem();
        itemComboBox.removeAllItems();
        itemComboBox.addItem(EMPTY);
        for (Iterator<String> it = items(); it.hasNext(); ) {
            itemComboBox.addItem(it.next());
        }
        itemComboBox.setSelectedItem(selected);
    }
}
