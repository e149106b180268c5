// Stand-in for the lineage library's dependence collector of a report cell.
package com.lorbenex.consanguinity.fvs.collect.impl;

import com.fr.base.Formula;
import com.fr.data.SimpleDSColumn;
import com.fr.report.cell.CellElement;
import com.lorbenex.consanguinity.fvs.collect.AbstractBasicDependenceCollector;

public class CellElementDependenceCollector extends AbstractBasicDependenceCollector {

    private final CellElement cellElement;

    public CellElementDependenceCollector(CellElement cellElement) {
        this.cellElement = cellElement;
    }

    @Override
    public void doCollect() {
        Object value = cellElement.getValue();
        if (value instanceof Formula) {
            dependentFormulas.add(((Formula) value).getContent());
        } else if (value instanceof SimpleDSColumn) {
            dependentTableNames.add(((SimpleDSColumn) value).getDsName());
        }
    }
}
