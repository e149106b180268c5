package com.talmeria.plugin.app.reuse.ui.pane.export;

import com.fr.design.dialog.BasicPane;
import com.talmeria.plugin.app.reuse.extension.data.embedded.bean.TemplateDSParamsBean;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * One table row per dataset parameter of the export; only the value column is editable. update()
 * gives the beans back with the values from the table.
 */
public class ReuseParameterInputManagerPane extends BasicPane {

    private static final int VALUE_COLUMN = 3;

    private final List<TemplateDSParamsBean> templateDSParams;
    private final DefaultTableModel model = new DefaultTableModel(new Object[]{"Template", "Dataset", "Parameter", "Value"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return column == VALUE_COLUMN;
        }
    };
    private final JTable table = new JTable(model);

    public ReuseParameterInputManagerPane(List<TemplateDSParamsBean> templateDSParams) {
        this.templateDSParams = templateDSParams;
        setLayout(new BorderLayout());
        // Rows follow the beans and their parameters in order; update() reads them back the same way.
        for (TemplateDSParamsBean bean : templateDSParams) {
            for (Map.Entry<String, Object> param : bean.getParams().entrySet()) {
                model.addRow(new Object[]{bean.getTemplatePath(), bean.getDsName(), param.getKey(), param.getValue()});
            }
        }
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    @Override
    protected String title4PopupWindow() {
        return "Parameters";
    }

    public List<TemplateDSParamsBean> update() {
        // A value still being typed counts.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        List<TemplateDSParamsBean> result = new ArrayList<>();
        int row = 0;
        for (TemplateDSParamsBean bean : templateDSParams) {
            Map<String, Object> params = new LinkedHashMap<>();
            for (String name : bean.getParams().keySet()) {
                params.put(name, model.getValueAt(row++, VALUE_COLUMN));
            }
            TemplateDSParamsBean updated = new TemplateDSParamsBean();
            updated.setTemplatePath(bean.getTemplatePath());
            updated.setDsName(bean.getDsName());
            updated.setParams(params);
            result.add(updated);
        }
        return result;
    }
}
