// Stand-in for the host's template file base.
package com.fr.base.io;

import com.fr.base.TableData;
import com.fr.data.impl.DBTableData;
import com.fr.data.impl.NameDatabaseConnection;
import com.fr.stable.fun.IOFileAttrMark;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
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

    // A .cpt/.frm is plain XML; its data sets are the TableData elements (name, DatabaseName, Query).
    public void readStream(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        xml = factory.newDocumentBuilder().parse(in);
        NodeList list = xml.getElementsByTagName("TableData");
        for (int i = 0; i < list.getLength(); i++) {
            Element element = (Element) list.item(i);
            DBTableData tableData = new DBTableData();
            tableData.setName(element.getAttribute("name"));
            NodeList db = element.getElementsByTagName("DatabaseName");
            if (db.getLength() > 0) {
                tableData.setDatabase(new NameDatabaseConnection(db.item(0).getTextContent().trim()));
            }
            NodeList query = element.getElementsByTagName("Query");
            tableData.setQuery(query.getLength() > 0 ? query.item(0).getTextContent().trim() : null);
            putTableData(tableData.getName(), tableData);
        }
    }

    public void export(OutputStream out) throws Exception {
        if (xml == null) {
            throw new IllegalStateException("No template read");
        }
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(xml), new StreamResult(out));
    }
}
