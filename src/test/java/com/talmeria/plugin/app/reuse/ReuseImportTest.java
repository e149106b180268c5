/*
 * Applies packages made by the export page back into the workspace through the plug-in's
 * applyTplV2 and checks where files land, how links, connections and app records are rewritten,
 * and when an apply or export is refused. The fixture starts once before all tests, and stop
 * unloads the plug-in afterwards. After each test the editing template is cleared and the export
 * context destroyed, so the next export starts empty. All tests share one workspace, so links() is
 * written by two tests, and applying the same name twice puts the second copy in a folder with a
 * (1) suffix. Several tests open a dashboard in the designer before exporting, applying or reading
 * through the AppData connection.
 */
package com.talmeria.plugin.app.reuse;

import com.fr.data.impl.DBTableData;
import com.fr.data.impl.NameDatabaseConnection;
import com.fr.design.file.HistoryTemplateListCache;
import com.fr.file.FileNodeFILE;
import com.fr.host.Launcher;
import com.fr.invoke.Reflect;
import com.fr.main.impl.WorkBook;
import com.fr.plugin.wysiwyg.DesignerUtils;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.fr.plugin.wysiwyg.report.JDuchamp;
import com.fr.stable.xml.XMLTools;
import com.fr.workspace.engine.base.FineObjectPool;
import com.lorbenex.app.reuse.core.exception.AggregationException;
import com.lorbenex.app.reuse.core.resource.ReuseInfo;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import static com.talmeria.plugin.app.reuse.ReuseFixture.biz;
import static com.talmeria.plugin.app.reuse.ReuseFixture.call;
import static com.talmeria.plugin.app.reuse.ReuseFixture.dashboard;
import static com.talmeria.plugin.app.reuse.ReuseFixture.dataset;
import static com.talmeria.plugin.app.reuse.ReuseFixture.entry;
import static com.talmeria.plugin.app.reuse.ReuseFixture.export;
import static com.talmeria.plugin.app.reuse.ReuseFixture.exportBridge;
import static com.talmeria.plugin.app.reuse.ReuseFixture.exported;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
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
        // Unloads the plug-in loaded by ReuseFixture.start once every test has run.
        Launcher.stop(ReuseFixture.context);
    }

    @Test
    void applyWritesBothTemplatesWithTheLinkRewrittenKeepsTheMarkRecordsTheAppAndPlacesTheAppData() throws Exception {
        Object bridge = exportBridge();
        call(bridge, "addTemplates", "[\"reportlets/demo/main.fvs\"]");
        // Export type 2 with name Demo. The stored package is read back as bytes so it can be
        // applied.
        byte[] pack = Files.readAllBytes(exported(export(bridge, "{\"props\":{\"exportType\":\"2\",\"name\":\"Demo\"}}")).toPath());

        // The package is applied under the name Demo, so files go to reportlets/Demo rather than
        // the source folder reportlets/demo.
        Map<String, Object> result = apply(pack, "Demo", null).toMap();
        assertEquals(true, result.get("applySuccess"), result.toString());
        assertEquals("reportlets/Demo/main.fvs", result.get("templatePath"));
        File main = new File(ReuseFixture.workspace, "reportlets/Demo/main.fvs");
        String store = entry(Files.readAllBytes(main.toPath()), "store.json");
        // The folder names differ only in letter case, so the check needs both halves to prove the
        // link now points into the apply folder.
        assertTrue(store.contains("reportlets/Demo/detail.fvs") && !store.contains("reportlets/demo/detail.fvs"), store);
        assertTrue(entry(Files.readAllBytes(main.toPath()), "template.json").contains("ResourceCenter"));
        assertTrue(new File(ReuseFixture.workspace, "reportlets/Demo/detail.fvs").isFile());
        // appdata.mv.db is the H2 file of the app database, placed next to the applied templates.
        assertTrue(new File(ReuseFixture.workspace, "reportlets/Demo/appdata.mv.db").isFile());
        // The service class is resolved through the plug-in loader so the pool lookup matches the
        // instance the plug-in registered.
        Object apps = FineObjectPool.getInstance().get(ReuseFixture.pluginClass("com.talmeria.plugin.app.encapsulation.service.ApplicationService"));
        List<?> list = Reflect.on(apps).call("getAppList", "alice", 10).get();
        assertEquals("Demo", Reflect.on(list.get(0)).call("getApplicationName").get());
    }

    @Test
    void anEncryptedPackageIsRefusedByTheAuthorizationCheckAndNothingIsWritten() throws Exception {
        File locked = new File(ReuseFixture.root, "locked.zip");
        // A hand-made package rather than an export: its info.properties sets encryption=true, and
        // its biz/layer.json names a single entity.
        ReuseFixture.zip(locked, "info.properties", "name=Locked\nencryption=true\nstructureVersion=2.0\n",
                "biz/layer.json", "{\"mainId\":\"reportlets/x/a.fvs\",\"entities\":[{\"id\":\"reportlets/x/a.fvs\",\"uuid\":\"u\"}]}");
        byte[] bytes = Files.readAllBytes(locked.toPath());
        // Reflection wraps the thrown exception, so its cause is the AggregationException. One of
        // its sub-exceptions is matched by simple class name.
        InvocationTargetException failure = assertThrows(InvocationTargetException.class, () -> apply(bytes, "Locked", null));
        AggregationException refused = assertInstanceOf(AggregationException.class, failure.getCause());
        assertTrue(refused.getSubExceptions().stream().anyMatch(e -> e.getClass().getSimpleName().equals("AuthorizationPluginNotInstallException")));
        // No folder for the name exists, so the refusal came before anything was written.
        assertFalse(new File(ReuseFixture.workspace, "reportlets/Locked").exists());
    }

    /**
     * Builds the ReuseInfo from name and entityType fvs and invokes the static applyTplV2 with an
     * empty string as the third argument. connectReplace is a JSON map from old to new connection
     * name, such as {"src":"AppData"}; null passes null.
     */
    private static com.fr.json.JSONObject apply(byte[] pack, String name, String connectReplace) throws Exception {
        Map<String, String> props = new HashMap<>();
        props.put("name", name);
        props.put("entityType", "fvs");
        return (com.fr.json.JSONObject) ReuseFixture.pluginClass("com.talmeria.plugin.app.reuse.center.duplicate.DuchampReuseRequestHelper")
                .getMethod("applyTplV2", byte[].class, ReuseInfo.class, String.class, com.fr.json.JSONObject.class)
                .invoke(null, pack, new ReuseInfo(props), "", connectReplace == null ? null : new com.fr.json.JSONObject(connectReplace));
    }

    /**
     * The stored package of an export of the template from the export page.
     */
    private static File exportPack(String template, String type) throws Exception {
        // A fresh bridge per call. The export config has no name, only the export type.
        Object bridge = exportBridge();
        call(bridge, "addTemplates", "[\"" + template + "\"]");
        return exported(export(bridge, "{\"props\":{\"exportType\":\"" + type + "\"}}"));
    }

    /**
     * reportlets/links/main.fvs links /links/other.fvs and reportlets/links/report.cpt, whose data
     * set reads connection src and which links /links/form.frm.
     */
    private static void links() throws Exception {
        // The two links use different forms, a leading-slash path and a full reportlets path, so
        // the test can check that each form keeps its shape after the rewrite.
        dashboard("reportlets/links/main.fvs", "{\"type\":\"link\",\"value\":\"/links/other.fvs\"},{\"type\":\"link\",\"value\":\"reportlets/links/report.cpt\"}",
                dataset("ds1", "src", "SELECT id, customer FROM orders"));
        dashboard("reportlets/links/other.fvs", "", dataset("ds2", "src", "SELECT name FROM customers"));
        // The report names connection src in CDATA and links a form by a leading-slash path, so
        // both report-level rewrites are exercised.
        write("reportlets/links/report.cpt", "<WorkBook><TableData name=\"c1\"><DatabaseName><![CDATA[src]]></DatabaseName><Query>SELECT name FROM customers</Query>"
                + "</TableData><Link>/links/form.frm</Link></WorkBook>");
        write("reportlets/links/form.frm", "<Form/>");
    }

    private static void write(String path, String text) throws Exception {
        // Files.write does not create folders, so the parent must already exist; links() relies on
        // the dashboard calls made just before.
        Files.write(new File(ReuseFixture.workspace, path).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(ReuseFixture.workspace, path).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    void relativeAndFullLinksOfDashboardsAndReportsPointIntoTheApplyFolderAndDatasetsKeepTheirConnection() throws Exception {
        links();
        // Export type 2 is applied under the name Linked with no connection replacement.
        assertEquals(true, apply(Files.readAllBytes(exportPack("reportlets/links/main.fvs", "2").toPath()), "Linked", null).get("applySuccess"));
        byte[] main = Files.readAllBytes(new File(ReuseFixture.workspace, "reportlets/Linked/main.fvs").toPath());
        String store = entry(main, "store.json");
        // Each link keeps its form: /links/other.fvs becomes /Linked/other.fvs and
        // reportlets/links/report.cpt becomes reportlets/Linked/report.cpt. No trace of the old
        // folder remains.
        assertTrue(store.contains("\"/Linked/other.fvs\"") && store.contains("\"reportlets/Linked/report.cpt\"") && !store.contains("links/"), store);
        String report = read("reportlets/Linked/report.cpt");
        // The report's own link is rewritten too, while its connection name stays [src], since no
        // replacement map was given.
        assertTrue(report.contains("<Link>/Linked/form.frm</Link>") && report.contains("[src]"), report);
        assertTrue(new File(ReuseFixture.workspace, "reportlets/Linked/form.frm").isFile());
        assertTrue(entry(main, "template.json").contains("\"connection\":\"src\""));
    }

    @Test
    void eachApplyRecordsItsOwnAppAndTheStoreNamesTheStaticFilesWhereTheyLanded() throws Exception {
        // computes names two static files: one inside the template folder, /pic/img/logo.png, and
        // one outside it, /assets/bg.png.
        ReuseFixture.zip(new File(ReuseFixture.workspace, "reportlets/pic/main.fvs"), "store.json", "{\"stories\":[],\"computes\":{\"c\":"
                + "{\"logo\":\"/pic/img/logo.png\",\"bg\":\"/assets/bg.png\"}}}", "template.json", "{\"datasets\":[],\"marks\":[]}");
        new File(ReuseFixture.workspace, "reportlets/pic/img").mkdirs();
        new File(ReuseFixture.workspace, "assets").mkdirs();
        Files.write(new File(ReuseFixture.workspace, "reportlets/pic/img/logo.png").toPath(), new byte[]{1, 2});
        Files.write(new File(ReuseFixture.workspace, "assets/bg.png").toPath(), new byte[]{3});
        // Export type 1. The same package is applied twice under one name.
        byte[] pack = Files.readAllBytes(exportPack("reportlets/pic/main.fvs", "1").toPath());
        apply(pack, "Pictured", null);
        apply(pack, "Pictured", null);

        String store = entry(Files.readAllBytes(new File(ReuseFixture.workspace, "reportlets/Pictured/main.fvs").toPath()), "store.json");
        // The file from inside the template folder keeps its img subfolder, while the outside file
        // lands at the apply folder's root. The store names both new paths.
        assertTrue(store.contains("\"/Pictured/img/logo.png\"") && store.contains("\"/Pictured/bg.png\""), store);
        assertArrayEquals(new byte[]{1, 2}, Files.readAllBytes(new File(ReuseFixture.workspace, "reportlets/Pictured/img/logo.png").toPath()));
        assertArrayEquals(new byte[]{3}, Files.readAllBytes(new File(ReuseFixture.workspace, "reportlets/Pictured/bg.png").toPath()));
        Object apps = FineObjectPool.getInstance().get(ReuseFixture.pluginClass("com.talmeria.plugin.app.encapsulation.service.ApplicationService"));
        // The second apply landed in Pictured(1). Each folder's main.fvs carries an app_info.json
        // whose appId leads to an app record with that folder as its dir, so the two applies are
        // separate apps.
        for (String folder : new String[]{"reportlets/Pictured", "reportlets/Pictured(1)"}) {
            String appId = new JSONObject(entry(Files.readAllBytes(new File(ReuseFixture.workspace, folder + "/main.fvs").toPath()), "app_info.json")).getString("appId");
            Object app = Reflect.on(apps).call("getAppData", false, appId, "").get();
            assertEquals(folder, ((Map<?, ?>) Reflect.on(app).call("getApps").get()).get("dir"));
        }
    }

    @Test
    void connectReplaceMovesTheDatasetsOfDashboardsAndReportsOntoTheAppDatabase() throws Exception {
        links();
        // The map moves every dataset on src onto AppData.
        apply(Files.readAllBytes(exportPack("reportlets/links/main.fvs", "2").toPath()), "Replaced", "{\"src\":\"AppData\"}");
        // The report's DatabaseName is rewritten from src to AppData.
        assertTrue(read("reportlets/Replaced/report.cpt").contains("<DatabaseName><![CDATA[AppData]]></DatabaseName>"));
        // The applied dashboard is opened first so that the AppData reads below see the Replaced
        // app's database. firstValue then expects the rows copied from src.
        DesignerUtils.openJDuchamp(new FileNodeFILE("reportlets/Replaced/main.fvs"), false);
        assertEquals("Ann", firstValue("reportlets/Replaced/report.cpt", "c1"));
        DBTableData ds1 = (DBTableData) new DuchampTemplate("reportlets/Replaced/main.fvs").getTableData("ds1");
        assertEquals("AppData", ((NameDatabaseConnection) ds1.getDatabase()).getName());
        // Ordered by id, so the first row is order 1 and column 2 is its customer.
        try (java.sql.Connection connection = ds1.getDatabase().createConnection();
             ResultSet rs = connection.createStatement().executeQuery(ds1.getQuery() + " ORDER BY id")) {
            assertTrue(rs.next());
            assertEquals("Ann", rs.getString(2));
        }
    }

    @Test
    void aReportOnTheAppConnectionExportedAsType2AndAppliedReadsTheAppliedAppsRows() throws Exception {
        // Creates the app database of reportlets/shop before exporting, with table s holding one
        // row.
        try (java.sql.Connection connection = DriverManager.getConnection("jdbc:h2:" + new File(ReuseFixture.workspace, "reportlets/shop/appdata").getAbsolutePath(), "sa", "")) {
            connection.createStatement().execute("CREATE TABLE s AS SELECT 'sold' AS x");
        }
        // No datasets are passed, so the dashboard's datasets array is empty and only the linked
        // report uses data.
        dashboard("reportlets/shop/main.fvs", "{\"type\":\"link\",\"value\":\"reportlets/shop/r.cpt\"}");
        write("reportlets/shop/r.cpt", "<WorkBook><TableData name=\"r\"><Connection class=\"com.talmeria.plugin.app.reuse.data.AppNameDatabaseConnection\">"
                + "<DatabaseName>AppData</DatabaseName></Connection><Query>SELECT x FROM s</Query></TableData></WorkBook>");
        // The source dashboard is open during the export, and the applied one is opened before
        // reading. So r.cpt is checked against the Shop folder's copy of the rows.
        DesignerUtils.openJDuchamp(new FileNodeFILE("reportlets/shop/main.fvs"), false);
        apply(Files.readAllBytes(exportPack("reportlets/shop/main.fvs", "2").toPath()), "Shop", null);
        DesignerUtils.openJDuchamp(new FileNodeFILE("reportlets/Shop/main.fvs"), false);
        assertEquals("sold", firstValue("reportlets/Shop/r.cpt", "r"));
    }

    /**
     * The first value that the report's data set reads, checking that it reads the app connection.
     */
    private static String firstValue(String report, String name) throws Exception {
        // Parses the report file into a WorkBook and takes the named DBTableData. It asserts the
        // connection name AppData, runs the query unchanged and returns column 1 of the first row,
        // failing if there is none.
        WorkBook workBook = new WorkBook();
        workBook.readStream(new ByteArrayInputStream(read(report).getBytes(StandardCharsets.UTF_8)));
        DBTableData tableData = (DBTableData) workBook.getTableData(name);
        assertEquals("AppData", ((NameDatabaseConnection) tableData.getDatabase()).getName());
        try (java.sql.Connection connection = tableData.getDatabase().createConnection();
             ResultSet rs = connection.createStatement().executeQuery(tableData.getQuery())) {
            assertTrue(rs.next());
            return rs.getString(1);
        }
    }

    @Test
    void theAppConnectionCheckPassesForAnAppFolderWithItsDatabaseAndRefusesOneWithout() throws Exception {
        // Only the app folder gets a database. noapp is left without one.
        try (java.sql.Connection connection = DriverManager.getConnection("jdbc:h2:" + new File(ReuseFixture.workspace, "reportlets/app/appdata").getAbsolutePath(), "sa", "")) {
            connection.createStatement().execute("CREATE TABLE t AS SELECT 'kept' AS x");
        }
        for (String folder : new String[]{"app", "noapp"}) {
            // Written by hand because dataset() has no type or connectionClass field.
            dashboard("reportlets/" + folder + "/main.fvs", "", "{\"name\":\"a\",\"type\":\"app\",\"connection\":\"AppData\",\"query\":\"SELECT x FROM t\","
                    + "\"connectionClass\":\"com.talmeria.plugin.app.reuse.data.AppNameDatabaseConnection\"}");
        }
        DesignerUtils.openJDuchamp(new FileNodeFILE("reportlets/app/main.fvs"), false);
        File pack = exportPack("reportlets/app/main.fvs", "1");
        // entry(pack, biz(...)) takes the inner dashboard's bytes out of the package. Its
        // template.json holds the value from the app table.
        assertTrue(entry(entry(pack, biz(pack, "mainContentFileName.fvs")), "template.json").contains("kept"));
        DesignerUtils.openJDuchamp(new FileNodeFILE("reportlets/noapp/main.fvs"), false);
        // The export's rejection reaches the test through exported's get as an ExecutionException,
        // whose cause carries the rejected message.
        ExecutionException refused = assertThrows(ExecutionException.class, () -> exportPack("reportlets/noapp/main.fvs", "1"));
        assertTrue(refused.getCause().getMessage().contains("db file not found"), refused.getCause().getMessage());
    }

    @AfterEach
    void closeTheTemplateAndTheExport() throws Exception {
        // Clears the open template and destroys the export context, so the next test neither reads
        // AppData through this template nor starts an export with templates added earlier.
        HistoryTemplateListCache.getInstance().setCurrentEditingTemplate(null);
        Reflect.on(ReuseFixture.pluginClass("com.talmeria.plugin.app.reuse.ui.pane.export.ReuseExportFrontContext")).call("getInstance").call("destroy");
    }

    @Test
    void aReportWritesItsAppConnectionAsXmlThatReadsBackToAConnectionOnTheAppFoldersRows() throws Exception {
        Object bridge = exportBridge();
        call(bridge, "addTemplates", "[\"reportlets/demo/main.fvs\"]");
        // The demo dashboard is exported as type 2 and applied as Xml, which puts the orders rows
        // into the Xml app database.
        apply(Files.readAllBytes(exported(export(bridge, "{\"props\":{\"exportType\":\"2\",\"name\":\"Xml\"}}")).toPath()), "Xml", null);
        // Kept open so the connection read back below resolves to the Xml folder's database. It is
        // closed in the finally block.
        JDuchamp open = DesignerUtils.openJDuchamp(new FileNodeFILE("reportlets/Xml/main.fvs"), false);
        Class<?> app = ReuseFixture.pluginClass("com.talmeria.plugin.app.reuse.data.AppNameDatabaseConnection");
        WorkBook report = new WorkBook();
        // Starts from an empty WorkBook parsed from XML, then adds one data set on a connection
        // built from the name AppData.
        report.readStream(new ByteArrayInputStream("<WorkBook/>".getBytes(StandardCharsets.UTF_8)));
        DBTableData tableData = new DBTableData();
        tableData.setDatabase((NameDatabaseConnection) app.getConstructor(String.class).newInstance("AppData"));
        report.putTableData("sales", tableData);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        report.export(out);
        String xml = out.toString("UTF-8");
        assertTrue(xml.contains("<DatabaseName><![CDATA[AppData]]></DatabaseName>"), xml);
        NameDatabaseConnection read = (NameDatabaseConnection) app.getConstructor().newInstance();
        // Cuts out the Connection element; 13 is the length of </Connection>. That element is read
        // into a connection built with the no-argument constructor.
        XMLTools.readInputStreamXML(read, new ByteArrayInputStream(xml.substring(xml.indexOf("<Connection"), xml.indexOf("</Connection>") + 13).getBytes(StandardCharsets.UTF_8)));
        try (Connection connection = read.createConnection();
             ResultSet rs = connection.createStatement().executeQuery("SELECT customer FROM orders ORDER BY id")) {
            assertTrue(rs.next());
            assertEquals("Ann", rs.getString(1));
        } finally {
            HistoryTemplateListCache.getInstance().closeSelectedReport(open);
        }
    }
}
