package com.talmeria.plugin.app.reuse;

import com.fr.data.impl.DBTableData;
import com.fr.data.impl.NameDatabaseConnection;
import com.fr.design.file.HistoryTemplateListCache;
import com.fr.file.FileNodeFILE;
import com.fr.host.Launcher;
import com.fr.invoke.Reflect;
import com.fr.main.impl.WorkBook;
import com.fr.plugin.wysiwyg.DesignerUtils;
import com.fr.plugin.wysiwyg.report.JDuchamp;
import com.fr.stable.xml.XMLTools;
import com.fr.workspace.engine.base.FineObjectPool;
import com.lorbenex.app.reuse.core.exception.AggregationException;
import com.lorbenex.app.reuse.core.resource.ReuseInfo;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.talmeria.plugin.app.reuse.ReuseFixture.call;
import static com.talmeria.plugin.app.reuse.ReuseFixture.entry;
import static com.talmeria.plugin.app.reuse.ReuseFixture.export;
import static com.talmeria.plugin.app.reuse.ReuseFixture.exportBridge;
import static com.talmeria.plugin.app.reuse.ReuseFixture.exported;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ReuseImportTest {

    @BeforeAll
    static void start() throws Exception {
        ReuseFixture.start();
    }

    @AfterAll
    static void stop() {
        Launcher.stop(ReuseFixture.context);
    }

    @Test
    void applyWritesBothTemplatesWithTheLinkRewrittenKeepsTheMarkRecordsTheAppAndPlacesTheAppData() throws Exception {
        Object bridge = exportBridge();
        call(bridge, "addTemplates", "[\"reportlets/demo/main.fvs\"]");
        byte[] pack = Files.readAllBytes(exported(export(bridge, "{\"props\":{\"exportType\":\"2\",\"name\":\"Demo\"}}")).toPath());

        Map<String, Object> result = apply(pack, "Demo").toMap();
        assertEquals(true, result.get("applySuccess"), result.toString());
        assertEquals("reportlets/Demo/main.fvs", result.get("templatePath"));
        File main = new File(ReuseFixture.workspace, "reportlets/Demo/main.fvs");
        String store = entry(Files.readAllBytes(main.toPath()), "store.json");
        assertTrue(store.contains("reportlets/Demo/detail.fvs") && !store.contains("reportlets/demo/detail.fvs"), store);
        assertTrue(entry(Files.readAllBytes(main.toPath()), "template.json").contains("ResourceCenter"));
        assertTrue(new File(ReuseFixture.workspace, "reportlets/Demo/detail.fvs").isFile());
        assertTrue(new File(ReuseFixture.workspace, "reportlets/Demo/appdata.mv.db").isFile());
        Object apps = FineObjectPool.getInstance().get(ReuseFixture.pluginClass("com.talmeria.plugin.app.encapsulation.service.ApplicationService"));
        List<?> list = Reflect.on(apps).call("getAppList", "alice", 10).get();
        assertEquals("Demo", Reflect.on(list.get(0)).call("getApplicationName").get());
    }

    @Test
    void anEncryptedPackageIsRefusedByTheAuthorizationCheckAndNothingIsWritten() throws Exception {
        File locked = new File(ReuseFixture.root, "locked.zip");
        ReuseFixture.zip(locked, "info.properties", "name=Locked\nencryption=true\nstructureVersion=2.0\n",
                "biz/layer.json", "{\"mainId\":\"reportlets/x/a.fvs\",\"entities\":[{\"id\":\"reportlets/x/a.fvs\",\"uuid\":\"u\"}]}");
        byte[] bytes = Files.readAllBytes(locked.toPath());
        InvocationTargetException failure = assertThrows(InvocationTargetException.class, () -> apply(bytes, "Locked"));
        AggregationException refused = assertInstanceOf(AggregationException.class, failure.getCause());
        assertTrue(refused.getSubExceptions().stream().anyMatch(e -> e.getClass().getSimpleName().equals("AuthorizationPluginNotInstallException")));
        assertFalse(new File(ReuseFixture.workspace, "reportlets/Locked").exists());
    }

    private static com.fr.json.JSONObject apply(byte[] pack, String name) throws Exception {
        Map<String, String> props = new HashMap<>();
        props.put("name", name);
        props.put("entityType", "fvs");
        return (com.fr.json.JSONObject) ReuseFixture.pluginClass("com.talmeria.plugin.app.reuse.center.duplicate.DuchampReuseRequestHelper")
                .getMethod("applyTplV2", byte[].class, ReuseInfo.class).invoke(null, pack, new ReuseInfo(props));
    }

    @Test
    void aReportWritesItsAppConnectionAsXmlThatReadsBackToAConnectionOnTheAppFoldersRows() throws Exception {
        Object bridge = exportBridge();
        call(bridge, "addTemplates", "[\"reportlets/demo/main.fvs\"]");
        apply(Files.readAllBytes(exported(export(bridge, "{\"props\":{\"exportType\":\"2\",\"name\":\"Xml\"}}")).toPath()), "Xml");
        JDuchamp open = DesignerUtils.openJDuchamp(new FileNodeFILE("reportlets/Xml/main.fvs"), false);
        Class<?> app = ReuseFixture.pluginClass("com.talmeria.plugin.app.reuse.data.AppNameDatabaseConnection");
        WorkBook report = new WorkBook();
        report.readStream(new ByteArrayInputStream("<WorkBook/>".getBytes(StandardCharsets.UTF_8)));
        DBTableData tableData = new DBTableData();
        tableData.setDatabase((NameDatabaseConnection) app.getConstructor(String.class).newInstance("AppData"));
        report.putTableData("sales", tableData);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        report.export(out);
        String xml = out.toString("UTF-8");
        assertTrue(xml.contains("<DatabaseName><![CDATA[AppData]]></DatabaseName>"), xml);
        NameDatabaseConnection read = (NameDatabaseConnection) app.getConstructor().newInstance();
        XMLTools.readInputStreamXML(read, new ByteArrayInputStream(xml.substring(xml.indexOf("<Connection>"), xml.indexOf("</Connection>") + 13).getBytes(StandardCharsets.UTF_8)));
        try (Connection connection = read.createConnection();
             ResultSet rs = connection.createStatement().executeQuery("SELECT customer FROM orders ORDER BY id")) {
            assertTrue(rs.next());
            assertEquals("Ann", rs.getString(1));
        } finally {
            HistoryTemplateListCache.getInstance().closeSelectedReport(open);
        }
    }
}
