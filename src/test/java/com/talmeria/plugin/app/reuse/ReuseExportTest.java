package com.talmeria.plugin.app.reuse;

import com.fr.host.Launcher;
import com.fr.invoke.Reflect;
import com.teamdev.jxbrowser.view.swing.BrowserView;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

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
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ReuseExportTest {

    private static final String MAIN = "[\"reportlets/demo/main.fvs\"]";

    @BeforeAll
    static void start() throws Exception {
        ReuseFixture.start();
    }

    @AfterAll
    static void stop() {
        Launcher.stop(ReuseFixture.context);
    }

    @BeforeEach
    void newExport() throws Exception {
        Reflect.on(ReuseFixture.pluginClass("com.talmeria.plugin.app.reuse.ui.pane.export.ReuseExportFrontContext"))
                .call("getInstance").call("destroy");
    }

    @Test
    void exportType1EmbedsTheRowsOfBothTemplatesAndSavedMasksChangeThem() throws Exception {
        Object bridge = exportBridge();
        call(bridge, "addTemplates", MAIN);
        File pack = exported(export(bridge, "{\"props\":{\"exportType\":\"1\",\"name\":\"Demo\"}}"));
        String info = new String(entry(pack, "info.properties"), StandardCharsets.UTF_8);
        assertTrue(info.contains("name=Demo") && info.contains("exportType=1"), info);
        assertTrue(new String(entry(pack, "biz/layer.json"), StandardCharsets.UTF_8).contains("reportlets/demo/detail.fvs"));
        String main = entry(entry(pack, biz(pack, "mainContentFileName.fvs")), "template.json");
        assertTrue(main.contains("Bob") && main.contains("Oslo"), main);
        assertTrue(entry(entry(pack, biz(pack, "detail.fvs")), "template.json").contains("Ann"));

        call(bridge, "showDataMask", "{}");
        Window dialog = window("ReuseDataMaskDialog");
        Object mask = ReuseFixture.helper(ReuseFixture.find(dialog, BrowserView.class));
        assertEquals(true, call(mask, "saveMasks", "{\"reportlets/demo/main.fvs.ds1\":{\"CUSTOMER\":\"*\"}}"));
        call(mask, "close");
        File masked = exported(export(bridge, "{\"props\":{\"exportType\":\"1\",\"name\":\"Masked\"}}"));
        String maskedMain = entry(entry(masked, biz(masked, "mainContentFileName.fvs")), "template.json");
        assertFalse(maskedMain.contains("Bob"), maskedMain);
        assertTrue(maskedMain.contains("***") && maskedMain.contains("Oslo"), maskedMain);
    }

    @Test
    void exportType2CopiesTheTablesIntoAnH2FileThroughTheDialect() throws Exception {
        Object bridge = exportBridge();
        call(bridge, "addTemplates", MAIN);
        File pack = exported(export(bridge, "{\"props\":{\"exportType\":\"2\",\"name\":\"Tables\"}}"));
        File db = new File(ReuseFixture.root, "copy/appdata.mv.db");
        db.getParentFile().mkdirs();
        Files.write(db.toPath(), entry(pack, "data/appdata.mv.db"));
        try (Connection connection = DriverManager.getConnection("jdbc:h2:" + new File(db.getParentFile(), "appdata").getAbsolutePath(), "sa", "");
             ResultSet rs = connection.createStatement().executeQuery("SELECT \"CUSTOMER\", \"AMOUNT\" FROM \"orders\" ORDER BY \"ID\"")) {
            assertTrue(rs.next());
            assertEquals("Ann", rs.getString(1));
            assertTrue(rs.next());
            assertEquals(20, rs.getInt(2));
        }
    }

    @Test
    void oneTableOnDifferentDatabasesFailsWithTheConflictInOneTemplateAndAcrossTwoAndStoresNoPackage() throws Exception {
        dashboard("reportlets/conflict/a.fvs", "", dataset("x", "src", "SELECT id FROM orders"), dataset("y", "other", "SELECT id FROM orders"));
        dashboard("reportlets/conflict/b.fvs", "", dataset("x", "src", "SELECT id FROM orders"));
        dashboard("reportlets/conflict/c.fvs", "", dataset("y", "other", "SELECT id FROM orders"));
        File store = new File(ReuseFixture.workspace, "reuse/fvs");
        int stored = store.exists() ? store.list().length : 0;
        for (String templates : new String[]{"[\"reportlets/conflict/a.fvs\"]", "[\"reportlets/conflict/b.fvs\",\"reportlets/conflict/c.fvs\"]"}) {
            newExport();
            Object bridge = exportBridge();
            call(bridge, "addTemplates", templates);
            ExecutionException failure = assertThrows(ExecutionException.class,
                    () -> export(bridge, "{\"props\":{\"exportType\":\"2\"}}").get(30, TimeUnit.SECONDS));
            assertTrue(failure.getCause().getMessage().startsWith("TableConflictException: shop.orders"), failure.getCause().getMessage());
        }
        assertEquals(stored, store.exists() ? store.list().length : 0);
    }

    @Test
    void aType1ExportAsksForAQuotedParameterFirstAndAType2ExportAsksNothing() throws Exception {
        dashboard("reportlets/param/p.fvs", "", "{\"name\":\"dp\",\"connection\":\"src\",\"query\":\"SELECT customer FROM orders WHERE customer = '${who}'\","
                + "\"parameters\":[{\"name\":\"who\",\"value\":\"Ann\"}]}");
        Object bridge = exportBridge();
        call(bridge, "addTemplates", "[\"reportlets/param/p.fvs\"]");
        assertTrue(exported(export(bridge, "{\"props\":{\"exportType\":\"2\"}}")).isFile());
        CompletableFuture<String> answer = export(bridge, "{\"props\":{\"exportType\":\"1\"}}");
        Window dialog = window("UIDialog");
        JTable table = ReuseFixture.find(dialog, JTable.class);
        SwingUtilities.invokeAndWait(() -> {
            table.setValueAt("Bob", 0, 3);
            ReuseFixture.button(dialog, "OK").doClick();
        });
        File pack = exported(answer);
        String template = entry(entry(pack, biz(pack, "mainContentFileName.fvs")), "template.json");
        assertTrue(template.contains("Bob") && !template.contains("Ann"), template);
    }

    @Test
    void aType1ExportPackagesTheLinkedReportWithItsRowsTheOtherEntriesAndTheStaticFiles() throws Exception {
        ReuseFixture.zip(new File(ReuseFixture.workspace, "reportlets/link/main.fvs"), "store.json", "{\"stories\":[{\"widgets\":[{\"id\":\"w1\",\"xtype\":\"table\","
                        + "\"options\":{\"actions\":[{\"type\":\"link\",\"value\":\"reportlets/link/report.cpt\"}]}}]}],\"computes\":{\"w1c\":{\"image\":\"/link/logo.png\"}}}",
                "template.json", "{\"datasets\":[],\"marks\":[]}", "app_info.json", "{\"appId\":\"app-7\"}");
        Files.write(new File(ReuseFixture.workspace, "reportlets/link/logo.png").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(ReuseFixture.workspace, "reportlets/link/report.cpt").toPath(), ("<WorkBook><TableDataMap><TableData name=\"r1\"><Connection>"
                + "<DatabaseName>src</DatabaseName></Connection><Query>SELECT customer FROM orders</Query></TableData></TableDataMap></WorkBook>").getBytes(StandardCharsets.UTF_8));
        Object bridge = exportBridge();
        call(bridge, "addTemplates", "[\"reportlets/link/main.fvs\"]");
        File pack = exported(export(bridge, "{\"props\":{\"exportType\":\"1\"}}"));
        String report = new String(entry(pack, biz(pack, "report.cpt")), StandardCharsets.UTF_8);
        assertTrue(report.contains("<Value>Bob</Value>") && !report.contains("Query"), report);
        assertEquals("{\"appId\":\"app-7\"}", entry(entry(pack, biz(pack, "mainContentFileName.fvs")), "app_info.json"));
        assertArrayEquals(new byte[]{1, 2, 3}, entry(pack, "static/reportlets/link/logo.png"));
    }

    private static Window window(String className) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && window.getClass().getSimpleName().equals(className)) {
                    return window;
                }
            }
        }
        throw new AssertionError("no " + className);
    }

}
