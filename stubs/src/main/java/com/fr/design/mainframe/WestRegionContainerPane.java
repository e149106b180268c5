// Stand-in for the host's left region of the designer window: a tool pane above a replaceable down pane.
package com.fr.design.mainframe;

import com.fr.design.DesignModelAdapter;
import com.fr.design.data.datapane.TableDataTreePane;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WestRegionContainerPane extends JPanel {

    private static final WestRegionContainerPane INSTANCE = new WestRegionContainerPane();

    private JComponent downPane;

    private WestRegionContainerPane() {
        super(new BorderLayout());
        add(new JLabel("Templates"), BorderLayout.NORTH);
        replaceDownPane(TableDataTreePane.getInstance(DesignModelAdapter.getCurrentModelAdapter()));
    }

    public static WestRegionContainerPane getInstance() {
        return INSTANCE;
    }

    public int getToolPaneY() {
        return downPane == null ? 0 : downPane.getY();
    }

    public void replaceDownPane(JComponent pane) {
        if (downPane != null) {
            remove(downPane);
        }
        downPane = pane;
        add(pane, BorderLayout.CENTER);
        revalidate();
        repaint();
    }
}
