// Stand-in for the host's table data that carries its own rows.
package com.fr.data.impl;

import com.fr.base.TableData;

import java.util.ArrayList;
import java.util.List;

public class EmbeddedTableData implements TableData {

    private final List<String> columnNames = new ArrayList<>();
    private final List<List<Object>> rows = new ArrayList<>();

    public void addColumn(String name) {
        columnNames.add(name);
    }

    public void addRow(List<Object> row) {
        rows.add(new ArrayList<>(row));
    }

    public int getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(int column) {
        return columnNames.get(column);
    }

    public int getRowCount() {
        return rows.size();
    }

    public Object getValueAt(int row, int column) {
        return rows.get(row).get(column);
    }
}
