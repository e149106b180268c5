package com.talmeria.plugin.app.reuse;

import com.fr.design.file.HistoryTemplateListCache;
import com.fr.host.Launcher;
import com.fr.invoke.Reflect;
import com.fr.json.JSONObject;
import com.fr.plugin.context.PluginContext;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.fr.plugin.wysiwyg.io.DuchampIO;
import com.fr.plugin.wysiwyg.report.JDuchamp;
import com.fr.zip4j.core.ZipFile;
import com.fr.zip4j.model.FileHeader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TemplateApplyTest {

    @Test
    void anAppliedWidgetResourceChangesTheTemplateFileAndKeepsItsOtherEntries(@TempDir File dir) throws Exception {
        TemplateOpenTest.workspace(dir);
        System.setProperty("host.template", "reportlets/app1/main.fvs");
        PluginContext context = Launcher.load(new File("target/classes"));
        JDuchamp jDuchamp = (JDuchamp) HistoryTemplateListCache.getInstance().getCurrentEditingTemplate();
        File resource = new File(dir, "widget.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(resource))) {
            zip.putNextEntry(new ZipEntry("content/editor.tpl"));
            zip.write(("{\"widgets\":[{\"id\":\"w9\",\"xtype\":\"chart\",\"options\":{\"type\":\"d-chart-pie\",\"dataset\":\"people\"}}],"
                    + "\"computes\":{\"c9\":{\"field\":\"NAME\"}},"
                    + "\"datasets\":[{\"name\":\"people\",\"connection\":\"AppData\",\"query\":\"select * from PEOPLE\"}]}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        ZipFile zipFile = new ZipFile(resource);
        FileHeader header = zipFile.getFileHeaders().get(0);
        Class<?> applier = context.classForName("com.talmeria.plugin.app.reuse.center.service.AppResourceApplier");
        Constructor<?> inner = context.classForName(applier.getName() + "$ReuseWidgetApplyResource")
                .getDeclaredConstructor(ZipFile.class, FileHeader.class, String.class);
        inner.setAccessible(true);
        Object widgetResource = inner.newInstance(zipFile, header, header.getFileName());

        Reflect.on(applier).call("processWidgetResource", widgetResource, jDuchamp, jDuchamp.getTarget());

        JSONObject store = new JSONObject(new String(DuchampIO.NORMAL_ZIP.readFully("reportlets/app1/main.fvs", "store.json"), StandardCharsets.UTF_8));
        assertEquals("w9", store.optJSONArray("stories").optJSONObject(0).optJSONArray("widgets").optJSONObject(2).optString("id"));
        assertTrue(store.optJSONObject("computes").has("c9"));
        assertEquals(TemplateOpenTest.APP_INFO, new String(DuchampIO.NORMAL_ZIP.readFully("reportlets/app1/main.fvs", "app_info.json"), StandardCharsets.UTF_8));
        DuchampTemplate reread = new DuchampTemplate("reportlets/app1/main.fvs");
        assertEquals("[people]", reread.getDuchampChartCollectionByID("w9", "pie", null, false).getChartCollection().getDataSetNames().toString());
    }
}
