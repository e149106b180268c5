// Stand-in for the host's data set column reference.
package com.fr.data;

public class SimpleDSColumn {

    private String dsName;

    public String getDsName() {
        return dsName;
    }

    public void setDsName(String dsName) {
        this.dsName = dsName;
    }
}
