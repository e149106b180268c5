/*
 * Forms the row above the app preview table: a clickable desensitization config label, a separator
 * toolbar and a preview toggle. Each click is passed to the owning AppPreviewTablePane. That pane
 * calls setDesensitizationCount to show how many fields are desensitized, and
 * dealWithTableDataType to grey the label for global table data.
 */
package com.talmeria.plugin.app.reuse.tabledata.pane;

import com.fr.base.svg.IconUtils;
import com.fr.design.constants.UIConstants;
import com.fr.design.gui.ibutton.UIToggleButton;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.itoolbar.UIToolbar;
import com.fr.design.i18n.Toolkit;
import com.fr.design.menu.SeparatorDef;
import com.fr.design.menu.ToolBarDef;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JPanel;

public class AppPreviewTableDesensitizationPane extends JPanel {
    /**
     * Localized texts are read once, when the class is initialized.
     */
    private static final String DATA_DESENSITIZATION_CONFIG = Toolkit.i18nText("Fine-Design_Report_Desensitization_Config");
    private static final String LEFT_BRACKET = "(";
    private static final String RIGHT_BRACKET = ")";
    private static final String COUNT = Toolkit.i18nText("Fine-Design_Report_Desensitization_Count");

    private AppPreviewTablePane previewTablePane;
    private UILabel desensitizationLabel;
    private UIToggleButton previewToggle;

    public AppPreviewTableDesensitizationPane(AppPreviewTablePane previewTablePane) {
        this.previewTablePane = previewTablePane;
        initComponents();
    }

    private void initComponents() {
        // The components are laid out left to right in the order they are added.
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(initDesensitizationLabel());
        add(initToolBar());
        add(initPreviewButton());
    }

    private Component initDesensitizationLabel() {
        desensitizationLabel = new UILabel(DATA_DESENSITIZATION_CONFIG);
        desensitizationLabel.setForeground(UIConstants.NORMAL_BLUE);
        desensitizationLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                previewTablePane.clickDesensitizationLabel();
            }
        });
        return desensitizationLabel;
    }

    /**
     * The toolbar holds only a separator, and its border is hidden.
     */
    private UIToolbar initToolBar() {
        ToolBarDef toolbarDef = new ToolBarDef();
        toolbarDef.addShortCut(SeparatorDef.DEFAULT);
        UIToolbar toolBar = ToolBarDef.createJToolBar();
        toolBar.setBorderPainted(false);
        toolbarDef.updateToolBar(toolBar);
        return toolBar;
    }

    private UIToggleButton initPreviewButton() {
        // Both toggle states use the same icon, and the toggle starts unselected.
        previewToggle = new UIToggleButton(new Icon[]{
                IconUtils.readIcon("/com/fr/design/images/m_file/preview"),
                IconUtils.readIcon("/com/fr/design/images/m_file/preview")
        }, true);
        previewToggle.setToolTipText(Toolkit.i18nText("Fine-Design_Report_Desensitization_Preview"));
        previewToggle.setSelected(false);
        // The model's desensitize status is flipped before the refresh, so the redrawn table shows
        // the new state.
        previewToggle.addActionListener(e -> {
            previewTablePane.togglePreviewTableModelDesensitizeStatus();
            previewTablePane.refreshTable();
        });
        return previewToggle;
    }

    /**
     * 设置数据脱敏配置标签，开启脱敏时显示脱敏字段数量
     * @param desensitizeOpen 是否开启脱敏
     * @param count 脱敏字段数量
     */
    public void setDesensitizationCount(boolean desensitizeOpen, int count) {
        // With desensitization on and count 3, the label reads the config text followed by "(3)"
        // and the count text. When off, it reads the config text alone.
        desensitizationLabel.setText(desensitizeOpen ? DATA_DESENSITIZATION_CONFIG + LEFT_BRACKET + count + RIGHT_BRACKET + COUNT
                : DATA_DESENSITIZATION_CONFIG);
    }

    public void dealWithTableDataType(boolean globalTableData) {
        // Only the colour changes; the click listener stays attached, so clicks still reach the
        // preview pane.
        desensitizationLabel.setForeground(globalTableData ? UIConstants.DISABLED_ICON_COLOR : UIConstants.NORMAL_BLUE);
    }

}
