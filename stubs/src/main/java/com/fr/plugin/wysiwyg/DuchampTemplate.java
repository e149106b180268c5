// Stand-in for the dashboard plug-in's template: its path, store JSON and the store's widgets.
package com.fr.plugin.wysiwyg;

import com.fr.base.TableData;
import com.fr.base.io.IOFile;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.component.JSONWidget;
import com.fr.plugin.wysiwyg.component.Store;
import com.fr.plugin.wysiwyg.report.DuchampChartCollection;
import com.fr.plugin.wysiwyg.report.DuchampElementCaseWidget;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class DuchampTemplate extends IOFile implements Cloneable {
    private final String tplPath;
    private final String templateID = UUID.randomUUID().toString();
    private final long createTime = System.currentTimeMillis();
    private JSONObject store = new JSONObject();
    private Store storeWidget = new Store();
    private Map<String, TableData> dataSources = new LinkedHashMap<>();
    private Set<String> resources = new LinkedHashSet<>();

    public DuchampTemplate(String tplPath) {
        this.tplPath = tplPath;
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
