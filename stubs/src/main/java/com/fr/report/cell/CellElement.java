// Stand-in for the host's report cell.
package com.fr.report.cell;

public class CellElement {

    private Object value;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
