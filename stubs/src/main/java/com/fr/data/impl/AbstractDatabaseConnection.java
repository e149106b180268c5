// Stand-in for the host's database connection base.
package com.fr.data.impl;

import java.io.Serializable;
import java.util.List;

public abstract class AbstractDatabaseConnection implements Connection, Serializable, Cloneable {

    @Override
    public void addConnection(List<String> nameList, String connectionName, Class<? extends Connection>[] acceptTypes) {
        for (Class<? extends Connection> type : acceptTypes) {
            if (type.isInstance(this)) {
                nameList.add(connectionName);
                return;
            }
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
