package com.talmeria.plugin.app.reuse;

import com.fr.host.Launcher;
import com.fr.invoke.Reflect;
import com.fr.plugin.app.reuse.extension.JxBrowserExtensionManager;
import com.fr.plugin.app.reuse.extension.impl.EditTemplateBrowserProvider;
import com.fr.plugin.context.PluginContext;
import com.teamdev.jxbrowser.js.JsFunction;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ResourceCentreApplyTest {

    private static File workspace;
    private static File shop;
    private static PluginContext context;
    private static Object bridge;

    @BeforeAll
    static void start() throws Exception {
        File root = Files.createTempDirectory("apply").toFile();
        workspace = new File(root, "ws");
        shop = new File(root, "shop");
        shop.mkdirs();
        new File(workspace, "reportlets/app1").mkdirs();
        System.setProperty("host.workspace", workspace.getPath());
        System.setProperty("host.env.home", new File(root, "env").getPath());
        System.setProperty("host.shop", shop.getPath());
        System.setProperty("host.template", "reportlets/app1/main.fvs");
        zip(new File(workspace, "reportlets/app1/main.fvs"), "store.json",
                "{\"computes\":{},\"stories\":[{\"id\":\"s1\",\"widgets\":[{\"id\":\"w1\",\"xtype\":\"text\",\"options\":{}}]}]}",
                "template.json", "{\"datasets\":[],\"marks\":[]}");
        context = Launcher.load(new File("target/classes"));
        bridge = JxBrowserExtensionManager.getProvider(EditTemplateBrowserProvider.class).createJSCallJavaBridge();
    }

    @AfterAll
    static void stop() {
        Launcher.stop(context);
    }

    @Test
    void aVersionOneDashboardIsWrittenUnderTheApplyFolderAndAnUnknownIdRejects() throws Exception {
        zip(new File(shop, "v1"), "resource/item.xml", "<ReuseResourceItem><name>Sales</name></ReuseResourceItem>",
                "content/mainContentFile.fvs", "dashboard");
        JSONObject applied = new JSONObject(apply("{\"id4Shop\":\"v1\",\"resourceType\":\"fvs\",\"name\":\"Sales\",\"reuseOptions\":{\"applyDir\":\"reportlets/dir\"}}").get(10, TimeUnit.SECONDS));
        assertEquals("reportlets/dir/Sales/mainContentFile.fvs", applied.getString("templatePath"));
        assertEquals("Sales", applied.getString("name"));
        assertEquals("dashboard", new String(Files.readAllBytes(new File(workspace, "reportlets/dir/Sales/mainContentFile.fvs").toPath()), StandardCharsets.UTF_8));

        ExecutionException rejected = assertThrows(ExecutionException.class, () -> apply("{\"id4Shop\":\"none\",\"resourceType\":\"fvs\",\"name\":\"X\"}").get(10, TimeUnit.SECONDS));
        assertTrue(rejected.getCause().getMessage().contains("none"));
    }

    private static CompletableFuture<String> apply(String data) {
        CompletableFuture<String> answer = new CompletableFuture<>();
        JsFunction resolve = (self, values) -> answer.complete(String.valueOf(values[0]));
        JsFunction reject = (self, values) -> answer.completeExceptionally(new Exception(String.valueOf(values[0])));
        Reflect.on(bridge).call("applyReuseFromShop", data, resolve, reject);
        return answer;
    }

    private static void zip(File file, String... entries) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < entries.length; i += 2) {
                entry(zip, entries[i], entries[i + 1]);
            }
        }
    }

    private static void entry(ZipOutputStream zip, String name, String text) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
    }
}
