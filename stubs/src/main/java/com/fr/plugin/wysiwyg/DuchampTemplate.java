// Stand-in for the dashboard plug-in's template: a zip holding store.json (the store) and template.json (data sets, marks).
package com.fr.plugin.wysiwyg;

import com.fr.base.Parameter;
import com.fr.base.TableData;
import com.fr.base.io.IOFile;
import com.fr.data.impl.DBTableData;
import com.fr.data.impl.EmbeddedTableData;
import com.fr.data.impl.NameDatabaseConnection;
import com.fr.design.ExtraDesignClassManager;
import com.fr.design.fun.impl.AbstractTableDataDefineProvider;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.plugin.injectable.PluginModule;
import com.fr.plugin.wysiwyg.component.JSONWidget;
import com.fr.plugin.wysiwyg.component.Store;
import com.fr.plugin.wysiwyg.io.DuchampIO;
import com.fr.plugin.wysiwyg.report.DuchampChartCollection;
import com.fr.plugin.wysiwyg.report.DuchampElementCaseWidget;
import com.fr.stable.ParameterProvider;
import com.fr.stable.fun.IOFileAttrMark;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class DuchampTemplate extends IOFile implements Cloneable {
    public static final String STORE = "store.json";
    public static final String TEMPLATE = "template.json";

    private final String tplPath;
    private final String templateID = UUID.randomUUID().toString();
    private final long createTime = System.currentTimeMillis();
    private JSONObject store = new JSONObject();
    private Store storeWidget = new Store();
    private Map<String, TableData> dataSources = new LinkedHashMap<>();
    private Set<String> resources = new LinkedHashSet<>();
    private final Map<String, byte[]> otherEntries = new LinkedHashMap<>();

    public DuchampTemplate(String tplPath) {
        this.tplPath = tplPath;
        if (!DuchampIO.templateFile(tplPath).isFile()) {
            return;
        }
        byte[] storeJson = DuchampIO.NORMAL_ZIP.readFully(tplPath, STORE);
        byte[] templateJson = DuchampIO.NORMAL_ZIP.readFully(tplPath, TEMPLATE);
        try (ZipFile zip = new ZipFile(DuchampIO.templateFile(tplPath))) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                if (!entry.isDirectory() && !STORE.equals(entry.getName()) && !TEMPLATE.equals(entry.getName())) {
                    otherEntries.put(entry.getName(), IOUtils.toByteArray(zip.getInputStream(entry)));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (storeJson != null) {
            store = new JSONObject(new String(storeJson, StandardCharsets.UTF_8));
        }
        JSONObject tpl = templateJson == null ? new JSONObject() : new JSONObject(new String(templateJson, StandardCharsets.UTF_8));
        readDatasets(tpl.optJSONArray("datasets"));
        JSONArray marks = tpl.optJSONArray("marks");
        for (int i = 0; marks != null && i < marks.length(); i++) {
            for (Object mark : PluginModule.ExtraCore.getAgent().getArray("IOFileAttrMark")) {
                if (mark instanceof IOFileAttrMark && tagOf((IOFileAttrMark) mark).equals(marks.optString(i))) {
                    try {
                        addAttrMark((IOFileAttrMark) mark.getClass().newInstance());
                    } catch (ReflectiveOperationException e) {
                        addAttrMark((IOFileAttrMark) mark);
                    }
                }
            }
        }
        initStories();
        collectResource();
    }

    void readDatasets(JSONArray datasets) {
        for (int i = 0; datasets != null && i < datasets.length(); i++) {
            JSONObject ds = datasets.optJSONObject(i);
            if (ds.has("columns")) {
                EmbeddedTableData embedded = new EmbeddedTableData();
                JSONArray columns = ds.optJSONArray("columns");
                JSONArray rows = ds.optJSONArray("rows");
                for (int c = 0; c < columns.length(); c++) {
                    embedded.addColumn(columns.optString(c));
                }
                for (int r = 0; rows != null && r < rows.length(); r++) {
                    JSONArray row = (JSONArray) rows.opt(r);
                    List<Object> values = new ArrayList<>();
                    for (int c = 0; c < row.length(); c++) {
                        values.add(row.opt(c));
                    }
                    embedded.addRow(values);
                }
                putTableData(ds.optString("name"), embedded);
                continue;
            }
            DBTableData tableData = newTableData(ds.optString("type"));
            tableData.setName(ds.optString("name"));
            tableData.setDatabase(newConnection(ds.optString("connection"), ds.optString("connectionClass")));
            tableData.setQuery(ds.optString("query"));
            JSONArray params = ds.optJSONArray("parameters");
            ParameterProvider[] parameters = new ParameterProvider[params == null ? 0 : params.length()];
            for (int j = 0; j < parameters.length; j++) {
                parameters[j] = new Parameter(params.optJSONObject(j).optString("name"), params.optJSONObject(j).opt("value"));
            }
            tableData.setParameters(parameters);
            putTableData(tableData.getName(), tableData);
        }
    }

    // A data set of a mounted table data type ("type": its prefix) is read back as that type.
    private static DBTableData newTableData(String type) {
        for (Object o : ExtraDesignClassManager.getInstance().getArray("TableDataDefineProvider")) {
            AbstractTableDataDefineProvider define = (AbstractTableDataDefineProvider) o;
            if (define.prefixForTableData().equals(type)) {
                try {
                    return (DBTableData) define.classForTableData().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return new DBTableData();
    }

    void reloadStore() {
        storeWidget = new Store();
        initStories();
        collectResource();
    }

    private JSONObject templateJSON() {
        JSONArray datasets = new JSONArray();
        dataSources.forEach((name, tableData) -> {
            JSONObject ds = new JSONObject().put("name", name);
            if (tableData instanceof DBTableData) {
                DBTableData db = (DBTableData) tableData;
                ds.put("query", db.getQuery());
                JSONArray params = new JSONArray();
                for (ParameterProvider parameter : db.getParameters() == null ? new ParameterProvider[0] : db.getParameters()) {
                    params.put(new JSONObject().put("name", parameter.getName()).put("value", parameter.getValue()));
                }
                ds.put("parameters", params);
                for (Object define : ExtraDesignClassManager.getInstance().getArray("TableDataDefineProvider")) {
                    if (((AbstractTableDataDefineProvider) define).classForTableData() == db.getClass()) {
                        ds.put("type", ((AbstractTableDataDefineProvider) define).prefixForTableData());
                    }
                }
                if (db.getDatabase() != null && db.getDatabase().getClass() != NameDatabaseConnection.class) {
                    ds.put("connectionClass", db.getDatabase().getClass().getName());
                }
                if (db.getDatabase() instanceof NameDatabaseConnection) {
                    ds.put("connection", ((NameDatabaseConnection) db.getDatabase()).getName());
                }
            } else if (tableData instanceof EmbeddedTableData) {
                EmbeddedTableData embedded = (EmbeddedTableData) tableData;
                JSONArray columns = new JSONArray();
                JSONArray rows = new JSONArray();
                for (int c = 0; c < embedded.getColumnCount(); c++) {
                    columns.put(embedded.getColumnName(c));
                }
                for (int r = 0; r < embedded.getRowCount(); r++) {
                    JSONArray row = new JSONArray();
                    for (int c = 0; c < embedded.getColumnCount(); c++) {
                        row.put(embedded.getValueAt(r, c));
                    }
                    rows.put(row);
                }
                ds.put("columns", columns).put("rows", rows);
            }
            datasets.put(ds);
        });
        JSONArray marks = new JSONArray();
        getAttrMarkTags().forEach(marks::put);
        return new JSONObject().put("datasets", datasets).put("marks", marks);
    }

    @Override
    public void export(OutputStream out) throws Exception {
        ZipOutputStream zip = new ZipOutputStream(out);
        // An edit cache holds the template's entries as edited; without one, the source's entries are kept.
        Map<String, byte[]> entries = new LinkedHashMap<>(otherEntries);
        File cache = DuchampIO.EDIT_CACHE.cacheFolder(tplPath);
        if (cache.isDirectory()) {
            entries.clear();
            for (File file : FileUtils.listFiles(cache, null, true)) {
                String name = cache.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
                if (!STORE.equals(name) && !TEMPLATE.equals(name)) {
                    entries.put(name, FileUtils.readFileToByteArray(file));
                }
            }
        }
        for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
            zip.putNextEntry(new ZipEntry(entry.getKey()));
            zip.write(entry.getValue());
        }
        zip.putNextEntry(new ZipEntry(STORE));
        zip.write(store.toString().getBytes(StandardCharsets.UTF_8));
        zip.putNextEntry(new ZipEntry(TEMPLATE));
        zip.write(templateJSON().toString().getBytes(StandardCharsets.UTF_8));
        zip.finish();
    }


    public String getTplPath() {
        return tplPath;
    }

    public String getTemplateID() {
        return templateID;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String fvsCompatibleGetForkId() {
        return store.optString("forkId");
    }

    public JSONObject getStoreJO() {
        return store;
    }

    public Store getStoreWidget() {
        return storeWidget;
    }

    public void initStories() {
        JSONArray stories = store.optJSONArray("stories");
        for (int i = 0; stories != null && i < stories.length(); i++) {
            JSONObject story = stories.optJSONObject(i);
            JSONArray widgets = story == null ? null : story.optJSONArray("widgets");
            for (int j = 0; widgets != null && j < widgets.length(); j++) {
                JSONObject widget = widgets.optJSONObject(j);
                if (widget != null) {
                    storeWidget.addWidget(new JSONWidget(widget));
                }
            }
        }
    }

    private void collectResource() {
        resources.clear();
        JSONArray names = store.optJSONArray("resources");
        for (int i = 0; names != null && i < names.length(); i++) {
            resources.add(names.optString(i));
        }
    }

    @Override
    public void putTableData(String name, TableData tableData) {
        super.putTableData(name, tableData);
        dataSources.put(name, tableData);
    }

    @Override
    public void clearAllTableData() {
        super.clearAllTableData();
        dataSources.clear();
    }

    public void copyDataSourceAttr(DuchampTemplate target) {
        dataSources.forEach(target::putTableData);
    }

    public DuchampChartCollection getDuchampChartCollectionByID(String widgetID, String type, JSONObject options, boolean create) {
        JSONObject widget = findWidget(widgetID);
        return widget == null ? null : new DuchampChartCollection(options == null ? new JSONWidget(widget).getOptions() : options);
    }

    public Object getECWidget(String widgetID) {
        JSONObject widget = findWidget(widgetID);
        return widget == null ? null : new DuchampElementCaseWidget(new JSONWidget(widget).getOptions());
    }

    private JSONObject findWidget(String widgetID) {
        for (String key : new String[]{"stories", "backgroundStories"}) {
            JSONArray stories = store.optJSONArray(key);
            for (int i = 0; stories != null && i < stories.length(); i++) {
                JSONArray widgets = stories.optJSONObject(i) == null ? null : stories.optJSONObject(i).optJSONArray("widgets");
                for (int j = 0; widgets != null && j < widgets.length(); j++) {
                    if (widgets.optJSONObject(j) != null && widgetID.equals(widgets.optJSONObject(j).optString("id"))) {
                        return widgets.optJSONObject(j);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        DuchampTemplate copy = (DuchampTemplate) super.clone();
        copy.store = new JSONObject(store.toString());
        copy.storeWidget = new Store();
        copy.initStories();
        copy.dataSources = new LinkedHashMap<>(dataSources);
        copy.resources = new LinkedHashSet<>(resources);
        return copy;
    }
}
