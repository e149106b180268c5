// Stand-in for the host's template file base.
package com.fr.base.io;

import com.fr.base.TableData;
import com.fr.stable.fun.IOFileAttrMark;

import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class IOFile {

    private final Map<String, IOFileAttrMark> attrMarks = new LinkedHashMap<String, IOFileAttrMark>();
    private final Map<String, TableData> tableDatas = new LinkedHashMap<String, TableData>();

    private static String tagOf(IOFileAttrMark mark) {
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

    public void export(OutputStream out) throws Exception {
        throw new UnsupportedOperationException();
    }
}
