package com.talmeria.plugin.app.reuse;

import com.fr.host.Launcher;
import com.fr.plugin.app.reuse.extension.JxBrowserExtensionManager;
import com.fr.plugin.app.reuse.extension.impl.BaseResourceCenterBrowserProvider;
import com.fr.plugin.context.PluginContext;
import com.teamdev.jxbrowser.js.JsFunction;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import javax.swing.AbstractButton;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ResourceCentreMarketTest {

    private static File workspace;
    private static File shop;
    private static PluginContext context;
    private static Object bridge;

    @BeforeAll
    static void start() throws Exception {
        File root = Files.createTempDirectory("market").toFile();
        workspace = new File(root, "workspace");
        shop = new File(root, "shop");
        File env = new File(root, "env");
        env.mkdirs();
        Files.write(new File(env, "env.json").toPath(), "{\"/appmarket/list\":\"/debug/list\"}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("host.workspace", workspace.getPath());
        System.setProperty("host.shop", shop.getPath());
        System.setProperty("host.env.home", env.getPath());
        System.setProperty("host.debug", "true");
        context = Launcher.load(new File("target/classes"));
        bridge = JxBrowserExtensionManager.getProvider(BaseResourceCenterBrowserProvider.class).createJSCallJavaBridge();
    }

    @AfterAll
    static void stop() {
        Launcher.stop(context);
    }

    @Test
    void downloadCreatesTheItemAMissingIdRejectsAndCancelLeavesNothing() throws Exception {
        shop.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(shop, "p1")))) {
            zip.putNextEntry(new ZipEntry("resource/item.xml"));
            zip.write("<ReuseResourceItem><name>Old</name><envVersion>11.0</envVersion></ReuseResourceItem>".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("content/mainContentFile.fvs"));
            zip.write("dashboard".getBytes(StandardCharsets.UTF_8));
        }
        JSONObject item = new JSONObject(call("downloadReuseFromShop", "{\"id4Shop\":\"p1\",\"resourceType\":\"fvs\",\"name\":\"Sales\",\"groupPath\":[\"g1\"]}").get(10, TimeUnit.SECONDS));
        assertEquals("Sales", item.getString("name"));
        File created = new File(workspace, "reuse/fvs/g1/" + item.getString("id") + ".fvs");
        try (ZipFile zip = new ZipFile(created)) {
            assertEquals("dashboard", new String(readAll(zip, "content/mainContentFile.fvs"), StandardCharsets.UTF_8));
            assertTrue(new String(readAll(zip, "resource/item.xml"), StandardCharsets.UTF_8).contains("<envVersion>11.0</envVersion>"));
        }

        CompletableFuture<String> missing = call("downloadReuseFromShop", "{\"id4Shop\":\"nope\",\"resourceType\":\"fvs\",\"name\":\"X\",\"groupPath\":[]}");
        assertTrue(assertThrowsRejected(missing).contains("nope"));

        try (RandomAccessFile large = new RandomAccessFile(new File(shop, "large"), "rw")) {
            large.setLength(256L * 1024 * 1024);
        }
        CompletableFuture<String> canceled = call("downloadReuseFromShop",
                "{\"id4Shop\":\"large\",\"resourceType\":\"fvs\",\"name\":\"Big\",\"groupPath\":[\"g2\"],\"progressTitle\":\"Get\"}");
        AbstractButton cancel = null;
        for (long end = System.currentTimeMillis() + 10000; cancel == null && System.currentTimeMillis() < end; ) {
            for (Window window : Window.getWindows()) {
                cancel = window.isVisible() && window.getOwner() != null ? button(window) : cancel;
            }
        }
        javax.swing.SwingUtilities.invokeAndWait(cancel::doClick);
        assertEquals("", canceled.get(20, TimeUnit.SECONDS));
        assertFalse(new File(workspace, "reuse/fvs/g2").exists() && new File(workspace, "reuse/fvs/g2").list().length > 0);
    }

    @Test
    void marketAnswersFromTheFolderAndAPostAppends() throws Exception {
        new File(shop, "appmarket").mkdirs();
        Files.write(new File(shop, "appmarket/detail").toPath(), "[{\"id\":\"p1\"}]".getBytes(StandardCharsets.UTF_8));
        assertEquals("[{\"id\":\"p1\"}]", call("getSthFromShop", "/appmarket/detail", "[]").get(10, TimeUnit.SECONDS));
        assertTrue(assertThrowsRejected(call("getSthFromShop", "/appmarket/none", "[]")).contains("/appmarket/none"));

        File metric = new File(shop, "appmarket/metric");
        invoke("submitMarketMetric", "{\"a\":1}");
        invoke("submitMarketMetric", "{\"b\":2}");
        for (long end = System.currentTimeMillis() + 10000; metric.length() < 14 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        String metrics = new String(Files.readAllBytes(metric.toPath()), StandardCharsets.UTF_8);
        assertTrue(metrics.contains("{\"a\":1}") && metrics.contains("{\"b\":2}"), metrics);
    }

    @Test
    void debugReadsTheMappedMarketPath() throws Exception {
        new File(shop, "debug").mkdirs();
        Files.write(new File(shop, "debug/list").toPath(), "debug list".getBytes(StandardCharsets.UTF_8));
        assertEquals("debug list", call("getSthFromShop", "/appmarket/list", "[]").get(10, TimeUnit.SECONDS));
    }

    private static AbstractButton button(Container container) {
        for (Component component : container.getComponents()) {
            AbstractButton found = component instanceof AbstractButton ? (AbstractButton) component
                    : component instanceof Container ? button((Container) component) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static byte[] readAll(ZipFile zip, String entry) throws Exception {
        return org.apache.commons.io.IOUtils.toByteArray(zip.getInputStream(zip.getEntry(entry)));
    }

    private static String assertThrowsRejected(CompletableFuture<String> future) throws Exception {
        try {
            future.get(10, TimeUnit.SECONDS);
        } catch (java.util.concurrent.ExecutionException e) {
            return e.getCause().getMessage();
        }
        throw new AssertionError("resolved instead of rejected");
    }

    private static CompletableFuture<String> call(String name, String... args) throws Exception {
        CompletableFuture<String> answer = new CompletableFuture<>();
        JsFunction resolve = (self, values) -> answer.complete(String.valueOf(values[0]));
        JsFunction reject = (self, values) -> answer.completeExceptionally(new Exception(String.valueOf(values[0])));
        Object[] all = new Object[args.length + 2];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = resolve;
        all[args.length + 1] = reject;
        invoke(name, all);
        return answer;
    }

    private static void invoke(String name, Object... args) throws Exception {
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.invoke(bridge, args);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }
}
