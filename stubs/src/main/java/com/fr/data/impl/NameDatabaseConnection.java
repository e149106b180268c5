// Stand-in for the host's connection that refers to a configured connection by name.
package com.fr.data.impl;

import com.fr.file.ConnectionConfig;
import com.fr.stable.xml.XMLPrintWriter;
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
        return _database;
    }

    @Override
    public java.sql.Connection createConnection() throws Exception {
        Connection database = createDatabase();
        if (database == null) {
            throw new IllegalStateException("Connection not found: " + getName());
        }
        return database.createConnection();
    }

    public void writeXML(XMLPrintWriter writer) {
        writer.print("<DatabaseName><![CDATA[" + getName() + "]]></DatabaseName>");
        writer.flush();
    }

    public void readXML(XMLableReader reader) {
        if (reader.isChildNode() && "DatabaseName".equals(reader.getTagName())) {
            name = reader.getElementValue();
        }
    }
}
