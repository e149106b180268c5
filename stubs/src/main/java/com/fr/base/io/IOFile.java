// Stand-in for the host's template file base.
package com.fr.base.io;

import com.fr.base.TableData;
import com.fr.data.impl.Connection;
import com.fr.data.impl.DBTableData;
import com.fr.data.impl.EmbeddedTableData;
import com.fr.data.impl.NameDatabaseConnection;
import com.fr.design.ExtraDesignClassManager;
import com.fr.stable.fun.IOFileAttrMark;
import com.fr.stable.xml.XMLPrintWriter;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IOFile {

    private final Map<String, IOFileAttrMark> attrMarks = new LinkedHashMap<String, IOFileAttrMark>();
    private final Map<String, TableData> tableDatas = new LinkedHashMap<String, TableData>();

    private Document xml;

    protected static String tagOf(IOFileAttrMark mark) {
        try {
            return String.valueOf(mark.getClass().getMethod("xmlTag").invoke(mark));
        } catch (ReflectiveOperationException e) {
            return mark.getClass().getSimpleName().replaceFirst("AttrMark$", "");
        }
    }

    public IOFileAttrMark getAttrMark(String tag) {
        return attrMarks.get(tag);
    }

    public void addAttrMark(IOFileAttrMark mark) {
        attrMarks.put(tagOf(mark), mark);
    }

    public Set<String> getAttrMarkTags() {
        return new LinkedHashSet<String>(attrMarks.keySet());
    }

    public void removeAttrMark(String tag) {
        attrMarks.remove(tag);
    }

    public Iterator<String> getTableDataNameIterator() {
        return tableDatas.keySet().iterator();
    }

    public TableData getTableData(String name) {
        return tableDatas.get(name);
    }

    public void putTableData(String name, TableData tableData) {
        tableDatas.put(name, tableData);
    }

    public void clearAllTableData() {
        tableDatas.clear();
    }

    // A .cpt/.frm is plain XML; its data sets are the TableData elements: name, DatabaseName (in a Connection element whose
    // class names a plug-in's connection) and Query, or embedded Column and Row elements.
    public void readStream(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        xml = factory.newDocumentBuilder().parse(in);
        NodeList list = xml.getElementsByTagName("TableData");
        for (int i = 0; i < list.getLength(); i++) {
            Element element = (Element) list.item(i);
            NodeList columns = element.getElementsByTagName("Column");
            if (columns.getLength() > 0) {
                EmbeddedTableData embedded = new EmbeddedTableData();
                for (int c = 0; c < columns.getLength(); c++) {
                    embedded.addColumn(columns.item(c).getTextContent());
                }
                NodeList rows = element.getElementsByTagName("Row");
                for (int r = 0; r < rows.getLength(); r++) {
                    List<Object> values = new ArrayList<>();
                    NodeList cells = ((Element) rows.item(r)).getElementsByTagName("Value");
                    for (int c = 0; c < cells.getLength(); c++) {
                        values.add(cells.item(c).getTextContent());
                    }
                    embedded.addRow(values);
                }
                putTableData(element.getAttribute("name"), embedded);
                continue;
            }
            DBTableData tableData = new DBTableData();
            tableData.setName(element.getAttribute("name"));
            NodeList db = element.getElementsByTagName("DatabaseName");
            if (db.getLength() > 0) {
                Node parent = db.item(0).getParentNode();
                tableData.setDatabase(newConnection(db.item(0).getTextContent().trim(), "Connection".equals(parent.getNodeName()) ? ((Element) parent).getAttribute("class") : ""));
            }
            NodeList query = element.getElementsByTagName("Query");
            tableData.setQuery(query.getLength() > 0 ? query.item(0).getTextContent().trim() : null);
            putTableData(tableData.getName(), tableData);
        }
    }

    // A connection of a plug-in's class is read back as that class, through the loader of the plug-in's table data types.
    protected static Connection newConnection(String name, String type) {
        for (Object define : type.isEmpty() ? Collections.emptySet() : ExtraDesignClassManager.getInstance().getArray("TableDataDefineProvider")) {
            try {
                return (Connection) Class.forName(type, true, define.getClass().getClassLoader()).getConstructor(String.class).newInstance(name);
            } catch (ReflectiveOperationException e) {
                // not this plug-in's class
            }
        }
        return new NameDatabaseConnection(name);
    }

    /**
     * Export here fails with IllegalStateException until readStream has run, and it writes back
     * the XML that readStream parsed with only the TableData elements replaced; attr marks added
     * through addAttrMark are not written, unlike the host's IOFile, which writes its whole
     * template, attr marks included, from its own objects.
     */
    public void export(OutputStream out) throws Exception {
        if (xml == null) {
            throw new IllegalStateException("No template read");
        }
        writeTableDatas();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(xml), new StreamResult(out));
    }

    // The current data sets replace the TableData elements: a query with its connection (written by the connection), or
    // embedded rows as Column elements and Row elements of Value elements.
    private void writeTableDatas() throws Exception {
        NodeList old = xml.getElementsByTagName("TableData");
        Node parent = old.getLength() > 0 ? old.item(0).getParentNode() : xml.getDocumentElement().appendChild(xml.createElement("TableDataMap"));
        for (int i = old.getLength() - 1; i >= 0; i--) {
            old.item(i).getParentNode().removeChild(old.item(i));
        }
        for (Map.Entry<String, TableData> entry : tableDatas.entrySet()) {
            Element element = child(parent, "TableData", null);
            element.setAttribute("name", entry.getKey());
            if (entry.getValue() instanceof DBTableData) {
                DBTableData db = (DBTableData) entry.getValue();
                if (db.getDatabase() instanceof NameDatabaseConnection) {
                    StringWriter text = new StringWriter();
                    ((NameDatabaseConnection) db.getDatabase()).writeXML(XMLPrintWriter.create(text));
                    Document connection = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                            .parse(new InputSource(new StringReader("<Connection>" + text + "</Connection>")));
                    Element imported = (Element) element.appendChild(xml.importNode(connection.getDocumentElement(), true));
                    imported.setAttribute("class", db.getDatabase().getClass().getName());
                }
                child(element, "Query", db.getQuery());
            } else if (entry.getValue() instanceof EmbeddedTableData) {
                EmbeddedTableData embedded = (EmbeddedTableData) entry.getValue();
                for (int c = 0; c < embedded.getColumnCount(); c++) {
                    child(element, "Column", embedded.getColumnName(c));
                }
                for (int r = 0; r < embedded.getRowCount(); r++) {
                    Element row = child(element, "Row", null);
                    for (int c = 0; c < embedded.getColumnCount(); c++) {
                        child(row, "Value", embedded.getValueAt(r, c));
                    }
                }
            }
        }
    }

    private Element child(Node parent, String tag, Object text) {
        Element element = xml.createElement(tag);
        if (text != null) {
            element.setTextContent(String.valueOf(text));
        }
        parent.appendChild(element);
        return element;
    }
}
