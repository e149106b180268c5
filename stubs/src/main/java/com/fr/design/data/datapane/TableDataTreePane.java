// Stand-in for the host's pane of the table data of the model being designed.
package com.fr.design.data.datapane;

import com.fr.design.DesignModelAdapter;

import javax.swing.JPanel;

public class TableDataTreePane extends JPanel {

    private static TableDataTreePane instance;

    private final DesignModelAdapter adapter;

    private TableDataTreePane(DesignModelAdapter adapter) {
        this.adapter = adapter;
    }

    public static synchronized TableDataTreePane getInstance(DesignModelAdapter adapter) {
        if (instance == null || instance.adapter != adapter) {
            instance = new TableDataTreePane(adapter);
        }
        return instance;
    }
}
