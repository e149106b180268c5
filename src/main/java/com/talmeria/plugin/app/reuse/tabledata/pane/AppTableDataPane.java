/*
 * Edits an AppTableData in a pane with a connection chooser and a query area. populateBean loads a
 * table data into both, and updateBean writes them back into that same object and returns it. The
 * preview button calls updateBean first and opens AppPreviewTablePane on the result, so the
 * preview runs the query as typed.
 */
package com.talmeria.plugin.app.reuse.tabledata.pane;

import com.fr.data.impl.Connection;
import com.fr.data.impl.NameDatabaseConnection;
import com.fr.design.data.tabledata.tabledatapane.AbstractTableDataPane;
import com.fr.design.dialog.DialogActionAdapter;
import com.fr.design.i18n.Toolkit;
import com.talmeria.plugin.app.reuse.data.AppNameDatabaseConnection;
import com.talmeria.plugin.app.reuse.tabledata.AppTableData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Edits an app table data: its connection, "AppData" offered first in app templates, and its
 * query, with a preview of the rows.
 */
public class AppTableDataPane extends AbstractTableDataPane<AppTableData> {

    private final AppConnectionComboBoxPanel connectionPanel = new AppConnectionComboBoxPanel(Connection.class);
    private final JTextArea queryArea = new JTextArea();
    /**
     * A blank table data until populateBean replaces it, so updateBean and preview also work on a
     * pane that was never populated.
     */
    private AppTableData tableData = new AppTableData();

    public AppTableDataPane() {
        setLayout(new BorderLayout(0, 4));
        JPanel north = new JPanel(new BorderLayout());
        north.add(connectionPanel, BorderLayout.CENTER);
        JButton preview = new JButton(Toolkit.i18nText("Fine-Design_Basic_Preview"));
        preview.addActionListener(e -> preview());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        buttons.add(preview);
        north.add(buttons, BorderLayout.EAST);
        add(north, BorderLayout.NORTH);
        add(new JScrollPane(queryArea), BorderLayout.CENTER);
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Plugin_Reuse_TableData_Name");
    }

    public void populateBean(AppTableData tableData) {
        this.tableData = tableData;
        connectionPanel.populate(tableData.getDatabase());
        queryArea.setText(tableData.getQuery());
    }

    /**
     * Writes the pane into the table data it was populated with. "AppData" is kept as the app's
     * database; any other name refers to a configured connection.
     */
    public AppTableData updateBean() {
        String name = connectionPanel.getSelectedItem();
        // For example "AppData" becomes an AppNameDatabaseConnection, and a name such as "sales"
        // becomes a NameDatabaseConnection; a null selection also gives a NameDatabaseConnection.
        tableData.setDatabase("AppData".equals(name)
                ? new AppNameDatabaseConnection(name) : new NameDatabaseConnection(name));
        tableData.setQuery(queryArea.getText());
        return tableData;
    }

    private void preview() {
        // Because updateBean writes into the populated table data, previewing already changes that
        // object before the pane is confirmed.
        new AppPreviewTablePane(updateBean()).showWindowWithCustomSize(SwingUtilities.getWindowAncestor(this),
                new DialogActionAdapter(), new Dimension(640, 480)).setVisible(true);
    }
}
