// Stand-in for the host's connection that refers to a configured connection (or a plug-in type's) by name.
package com.fr.data.impl;

import com.fr.file.ConnectionConfig;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NameDatabaseConnection extends AbstractDatabaseConnection {

    // The plug-in connection types made so far; a name the host does not hold is resolved through them.
    private static final Set<Class<? extends NameDatabaseConnection>> TYPES = ConcurrentHashMap.newKeySet();

    private String name;
    protected transient Connection _database;

    public NameDatabaseConnection() {
        if (getClass() != NameDatabaseConnection.class) {
            TYPES.add(getClass());
        }
    }

    public NameDatabaseConnection(String name) {
        this();
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Connection createDatabase() {
        if (_database == null) {
            _database = ConnectionConfig.getInstance().getConnection(getName());
        }
        for (Iterator<Class<? extends NameDatabaseConnection>> types = TYPES.iterator(); _database == null && types.hasNext(); ) {
            try {
                Class<? extends NameDatabaseConnection> type = types.next();
                if (type.getMethod("createDatabase").getDeclaringClass() != NameDatabaseConnection.class) {
                    _database = type.getConstructor(String.class).newInstance(getName()).createDatabase();
                }
            } catch (Exception e) {
                // a name this type does not know
            }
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
