// Stand-in for the host's connection that refers to a configured connection by name.
package com.fr.data.impl;

import com.fr.design.fun.impl.AbstractTableDataDefineProvider;
import com.fr.file.ConnectionConfig;
import com.fr.stable.xml.XMLableReader;

public class NameDatabaseConnection extends AbstractDatabaseConnection {

    private String name;
    protected transient Connection _database;

    public NameDatabaseConnection() {
    }

    public NameDatabaseConnection(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Connection createDatabase() {
        if (_database == null) {
            _database = ConnectionConfig.getInstance().getConnection(getName());
        }
        // A name the host does not hold may be the one a mounted table data type's own connection starts with.
        AbstractTableDataDefineProvider define = _database != null ? null : AbstractTableDataDefineProvider.mounted(d -> own(d) != null);
        if (define != null) {
            _database = own(define).createDatabase();
        }
        return _database;
    }

    private NameDatabaseConnection own(AbstractTableDataDefineProvider define) {
        try {
            Object tableData = define.classForTableData().newInstance();
            Object own = tableData instanceof DBTableData ? ((DBTableData) tableData).getDatabase() : null;
            return own instanceof NameDatabaseConnection && own.getClass() != NameDatabaseConnection.class
                    && ((NameDatabaseConnection) own).getName().equals(getName()) ? (NameDatabaseConnection) own : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public java.sql.Connection createConnection() throws Exception {
        Connection database = createDatabase();
        if (database == null) {
            throw new IllegalStateException("Connection not found: " + getName());
        }
        return database.createConnection();
    }

    public void readXML(XMLableReader reader) {
        if (reader.isChildNode() && "DatabaseName".equals(reader.getTagName())) {
            name = reader.getElementValue();
        }
    }
}
