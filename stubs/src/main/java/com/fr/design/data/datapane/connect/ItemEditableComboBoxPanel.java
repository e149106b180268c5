// Stand-in for the host's ItemEditableComboBoxPanel.
package com.fr.design.data.datapane.connect;

public class ItemEditableComboBoxPanel {
}
