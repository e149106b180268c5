/*
 * Drives the edit-template bridge call applyReuseFromShop against a shop folder and a workspace
 * built in a temp directory, then checks what each resource type does to the workspace. The
 * one-time setup points the host at these folders through system properties and writes an open
 * template holding one story widget. It then loads the plugin and creates the bridge that every
 * test shares. Each test zips or writes a package into the shop under an id and applies it by that
 * id. A dashboard becomes a new template under the apply folder, a widget package merges into the
 * open template and is recorded per fork id, and an image lands in the open template's edit cache.
 */
package com.talmeria.plugin.app.reuse;

import com.fr.host.Launcher;
import com.fr.plugin.app.reuse.extension.JxBrowserExtensionManager;
import com.fr.plugin.app.reuse.extension.impl.EditTemplateBrowserProvider;
import com.fr.plugin.context.PluginContext;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.fr.plugin.wysiwyg.io.DuchampIO;
import com.talmeria.plugin.app.reuse.db.controller.FVSApplyEntityController;
import com.talmeria.plugin.app.reuse.db.entity.FVSApplyEntity;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ResourceCentreApplyTest {

    /**
     * Written into the open template and compared byte for byte after the widget apply, proving
     * app_info.json comes through unchanged.
     */
    private static final String APP_INFO = "{\"appId\":\"app-1\"}";

    private static File workspace;
    private static File shop;
    private static PluginContext context;
    /**
     * Held as Object because its methods are reached only by name through ReuseFixture.promise.
     */
    private static Object bridge;

    @BeforeAll
    static void start() throws Exception {
        File root = Files.createTempDirectory("apply").toFile();
        workspace = new File(root, "ws");
        shop = new File(root, "shop");
        shop.mkdirs();
        new File(workspace, "reportlets/app1").mkdirs();
        // Set before Launcher.load so the plugin loads with these folders in place; host.template
        // names the template that the widget and image tests read back as the open one.
        System.setProperty("host.workspace", workspace.getPath());
        System.setProperty("host.env.home", new File(root, "env").getPath());
        System.setProperty("host.shop", shop.getPath());
        System.setProperty("host.template", "reportlets/app1/main.fvs");
        // store.json holds one story with widget w1 and empty computes, and template.json has no
        // data sets or marks, so anything found there later came from an apply.
        ReuseFixture.zip(new File(workspace, "reportlets/app1/main.fvs"), "store.json",
                "{\"computes\":{},\"stories\":[{\"id\":\"s1\",\"widgets\":[{\"id\":\"w1\",\"xtype\":\"text\",\"options\":{}}]}]}",
                "template.json", "{\"datasets\":[],\"marks\":[]}", "app_info.json", APP_INFO);
        context = Launcher.load(new File("target/classes"));
        // All tests share this one bridge and so the same open template, whose contents build up
        // across tests.
        bridge = JxBrowserExtensionManager.getProvider(EditTemplateBrowserProvider.class).createJSCallJavaBridge();
    }

    @AfterAll
    static void stop() {
        Launcher.stop(context);
    }

    @Test
    void aVersionOneDashboardIsWrittenUnderTheApplyFolderAndAnUnknownIdRejects() throws Exception {
        ReuseFixture.zip(new File(shop, "v1"), "resource/item.xml", "<ReuseResourceItem><name>Sales</name></ReuseResourceItem>",
                "content/mainContentFile.fvs", "dashboard");
        // applyDir is the parent folder and the requested name becomes a folder under it:
        // reportlets/dir + Sales + mainContentFile.fvs.
        JSONObject applied = new JSONObject(apply("{\"id4Shop\":\"v1\",\"resourceType\":\"fvs\",\"name\":\"Sales\",\"reuseOptions\":{\"applyDir\":\"reportlets/dir\"}}").get(10, TimeUnit.SECONDS));
        assertEquals("reportlets/dir/Sales/mainContentFile.fvs", applied.getString("templatePath"));
        assertEquals("Sales", applied.getString("name"));
        assertEquals("dashboard", new String(Files.readAllBytes(new File(workspace, "reportlets/dir/Sales/mainContentFile.fvs").toPath()), StandardCharsets.UTF_8));

        // No shop file is called none, so the future completes exceptionally and the cause message
        // names the missing id.
        ExecutionException rejected = assertThrows(ExecutionException.class, () -> apply("{\"id4Shop\":\"none\",\"resourceType\":\"fvs\",\"name\":\"X\"}").get(10, TimeUnit.SECONDS));
        assertTrue(rejected.getCause().getMessage().contains("none"));
    }

    /**
     * The widget, its computes and data set join the open template, whose other entries stay.
     */
    @Test
    void aWidgetPackageChangesTheOpenTemplateAndIsRecorded() throws Exception {
        // item.xml gives the app id app-9 and two fork ids; editor.tpl carries the chart options
        // of w9, the compute c9 and the data set people that the chart reads.
        ReuseFixture.zip(new File(shop, "wg"), "resource/item.xml", "<ReuseResourceItem><name>Bar</name><uuid>app-9</uuid><forkIds>f1,f2</forkIds></ReuseResourceItem>",
                "content/widget.json", "{\"widgets\":[{\"id\":\"w9\"}],\"resources\":[]}",
                "content/editor.tpl", "{\"widgets\":[{\"id\":\"w9\",\"xtype\":\"chart\",\"options\":{\"type\":\"d-chart-pie\",\"dataset\":\"people\"}}],"
                        + "\"computes\":{\"c9\":{\"field\":\"NAME\"}},"
                        + "\"datasets\":[{\"name\":\"people\",\"connection\":\"AppData\",\"query\":\"select * from PEOPLE\"}]}");
        JSONObject applied = new JSONObject(apply("{\"id4Shop\":\"wg\",\"resourceType\":\"freuse\",\"name\":\"Bar\"}").get(10, TimeUnit.SECONDS));
        // widgetSnapshot echoes the widgets array of widget.json as text.
        assertEquals("[{\"id\":\"w9\"}]", applied.getString("widgetSnapshot"));
        assertEquals("Bar", applied.getJSONObject("info").getString("name"));
        File main = new File(workspace, "reportlets/app1/main.fvs");
        String store = new String(ReuseFixture.entry(main, "store.json"), StandardCharsets.UTF_8);
        // A plain text check finds both widget ids; passing store as the message prints the whole
        // file when it fails.
        assertTrue(store.contains("\"w1\"") && store.contains("\"w9\""), store);
        assertTrue(new JSONObject(store).getJSONObject("computes").has("c9"), store);
        assertEquals(APP_INFO, new String(ReuseFixture.entry(main, "app_info.json"), StandardCharsets.UTF_8));
        // Reading w9's chart back through DuchampTemplate shows the people data set is wired into
        // the template, not only named in store.json.
        assertEquals("[people]", new DuchampTemplate("reportlets/app1/main.fvs").getDuchampChartCollectionByID("w9", "pie", null, false)
                .getChartCollection().getDataSetNames().toString());
        // One apply record per fork id is stored under the app id from item.xml; TreeSets compare
        // them without regard to order.
        assertEquals(new TreeSet<>(Arrays.asList("f1", "f2")), FVSApplyEntityController.getInstance().findByAppId("app-9")
                .stream().map(FVSApplyEntity::getForkId).collect(Collectors.toCollection(TreeSet::new)));
    }

    @Test
    void anImagePackageIsWrittenIntoTheOpenTemplate() throws Exception {
        // A raw byte file, not a zip, serves as the image package.
        Files.write(new File(shop, "img").toPath(), new byte[]{1, 2, 3});
        // fileName rather than name becomes the entry name, which is why the response name is
        // pic.image.
        JSONObject applied = new JSONObject(apply("{\"id4Shop\":\"img\",\"resourceType\":\"image\",\"name\":\"Pic\",\"fileName\":\"pic.image\"}").get(10, TimeUnit.SECONDS));
        assertEquals("pic.image", applied.getString("name"));
        assertArrayEquals(new byte[]{1, 2, 3}, DuchampIO.EDIT_CACHE.readFully("reportlets/app1/main.fvs", "pic.image"));
    }

    /**
     * Returns the bridge's promise as a future; callers wait with a timeout, and a rejection
     * surfaces as ExecutionException.
     */
    private static CompletableFuture<String> apply(String data) throws Exception {
        return ReuseFixture.promise(bridge, "applyReuseFromShop", data);
    }
}
