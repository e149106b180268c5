/*
 * Previews a table data's query in a Swing table, up to 1000 rows, with an optional desensitized
 * view. The constructor builds the desensitization header and runs the first query. refreshTable
 * rebuilds the model on each run and fills a shared column list, which clickDesensitizationLabel
 * then offers to the settings dialog. The desensitized flag and the table data's config decide
 * whether each value shows raw or masked; the header switches views by toggling the flag and then
 * refreshing.
 */
package com.talmeria.plugin.app.reuse.tabledata.pane;

import com.fr.data.desensitize.DesensitizationConfig;
import com.fr.data.impl.DBTableData;
import com.fr.design.data.desensitize.DesensitizationSettingsPane;
import com.fr.design.dialog.BasicPane;
import com.fr.design.i18n.Toolkit;
import com.fr.file.TableDataConfig;
import com.talmeria.plugin.app.reuse.tabledata.AppDesignTableData;

import java.awt.BorderLayout;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Shows the first rows of a table data's query. "AppData" is read from the app directory of the
 * template being edited.
 */
public class AppPreviewTablePane extends BasicPane {

    /**
     * Passed to setMaxRows, so the driver drops every row after the thousandth instead of failing.
     */
    private static final int MAX_ROWS = 1000;
    private final DBTableData tableData;
    private final JTable table = new JTable();
    private final AppPreviewTableDesensitizationPane desensitizationPane;
    /**
     * Labels from the last successful query, filled by refreshTable and handed to the settings
     * dialog; empty until a query succeeds.
     */
    private final Vector<String> columns = new Vector<>();
    private boolean desensitized;

    public AppPreviewTablePane(DBTableData tableData) {
        this.tableData = tableData;
        setLayout(new BorderLayout());
        desensitizationPane = new AppPreviewTableDesensitizationPane(this);
        // Tells the header whether this exact object is one of the server's configured table
        // datas.
        desensitizationPane.dealWithTableDataType(TableDataConfig.getInstance().getTableDatas().containsValue(tableData));
        // Starts from the table data's config, which config() creates empty when there is none, so
        // the count is then 0.
        desensitizationPane.setDesensitizationCount(!config().getColumns().isEmpty(), config().getColumns().size());
        add(desensitizationPane, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        refreshTable();
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Design_Basic_Preview");
    }

    /**
     * Runs the query again; a failure is shown to the user and leaves the table as it was.
     */
    public void refreshTable() {
        AppDesignTableData data = new AppDesignTableData(tableData).previewWrapper();
        try (Connection connection = data.getDatabase().createConnection();
             Statement statement = connection.createStatement()) {
            statement.setMaxRows(MAX_ROWS);
            try (ResultSet rs = statement.executeQuery(data.getQuery())) {
                ResultSetMetaData meta = rs.getMetaData();
                // Cleared only after the query has run, so a failed query keeps the previous
                // labels as well as the previous table.
                columns.clear();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    columns.add(meta.getColumnLabel(i));
                }
                Vector<Vector<Object>> rows = new Vector<>();
                while (rs.next()) {
                    Vector<Object> row = new Vector<>();
                    for (int i = 1; i <= columns.size(); i++) {
                        Object value = rs.getObject(i);
                        // JDBC columns are 1-based and the label list is 0-based, hence i - 1;
                        // masking goes by the column's label.
                        row.add(desensitized ? config().desensitize(columns.get(i - 1), value) : value);
                    }
                    rows.add(row);
                }
                // The model gets a copy of the labels, because DefaultTableModel keeps the vector
                // it is given and the next refresh clears this one.
                table.setModel(new DefaultTableModel(rows, new Vector<>(columns)));
            }
        } catch (Exception e) {
            // The connection and statement are already closed by try-with-resources when this
            // runs.
            JOptionPane.showMessageDialog(this, e.getMessage());
        }
    }

    /**
     * Opens the host's desensitization settings of the table data.
     */
    public void clickDesensitizationLabel() {
        DesensitizationConfig config = config();
        // The callback updates the count and reruns the query, so new rules show at once when the
        // desensitized view is on.
        new DesensitizationSettingsPane(columns, config).showDialog(SwingUtilities.getWindowAncestor(this), config, () -> {
            desensitizationPane.setDesensitizationCount(!config.getColumns().isEmpty(), config.getColumns().size());
            refreshTable();
        });
    }

    /**
     * Switches the preview between raw and desensitized values, by the host's rules; the caller
     * refreshes the table.
     */
    public void togglePreviewTableModelDesensitizeStatus() {
        desensitized = !desensitized;
    }

    /**
     * The table data's desensitization settings, made empty on first use.
     */
    private DesensitizationConfig config() {
        // The instanceof test is also false for null, so a table data with no config, or with a
        // config of another kind, gets a fresh empty one.
        if (!(tableData.getDesensitizationConfig() instanceof DesensitizationConfig)) {
            tableData.setDesensitizationConfig(new DesensitizationConfig());
        }
        return (DesensitizationConfig) tableData.getDesensitizationConfig();
    }
}
