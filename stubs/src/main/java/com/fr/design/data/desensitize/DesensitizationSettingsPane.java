// Stand-in for the host's desensitization settings dialog: one check box per column to mask.
package com.fr.design.data.desensitize;

import com.fr.data.desensitize.DesensitizationConfig;
import com.fr.design.dialog.BasicPane;
import com.fr.design.dialog.DialogActionAdapter;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

public class DesensitizationSettingsPane extends BasicPane {

    private final List<JCheckBox> boxes = new ArrayList<>();

    public DesensitizationSettingsPane(List<String> columns, DesensitizationConfig config) {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        for (String column : columns) {
            JCheckBox box = new JCheckBox(column, config.getColumns().contains(column));
            boxes.add(box);
            add(box);
        }
    }

    @Override
    protected String title4PopupWindow() {
        return "Desensitization";
    }

    // Shows the dialog; OK stores the checked columns in the config, then runs onOk.
    public void showDialog(Window window, DesensitizationConfig config, Runnable onOk) {
        showWindowWithCustomSize(window, new DialogActionAdapter() {
            @Override
            public void doOk() {
                config.getColumns().clear();
                boxes.stream().filter(JCheckBox::isSelected).forEach(box -> config.getColumns().add(box.getText()));
                onOk.run();
            }
        }, new Dimension(320, 360)).setVisible(true);
    }
}
