/*
 * Tests the resource-centre bridge against a local shop folder that answers as the market. It
 * covers downloading a package into the workspace's reuse store, rejecting an unknown id, and
 * cancelling a long download from its progress dialog. It also covers answering market paths from
 * files, remapping a path through env.json in debug mode, and appending posted metrics to a file.
 * Setup creates the folders and the mapping, sets the host properties and loads the plugin once,
 * so both tests share one bridge and one shop folder.
 */
package com.talmeria.plugin.app.reuse;

import com.fr.host.Launcher;
import com.fr.plugin.app.reuse.extension.JxBrowserExtensionManager;
import com.fr.plugin.app.reuse.extension.impl.BaseResourceCenterBrowserProvider;
import com.fr.plugin.context.PluginContext;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import javax.swing.AbstractButton;
import java.awt.Window;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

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
        // Maps /appmarket/list to /debug/list; with host.debug true below, the second test reads
        // that path from shop/debug/list.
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
        // The package carries its own name Old and an envVersion, while the request names the item
        // Sales.
        ReuseFixture.zip(new File(shop, "p1"), "resource/item.xml", "<ReuseResourceItem><name>Old</name><envVersion>11.0</envVersion></ReuseResourceItem>",
                "content/mainContentFile.fvs", "dashboard");
        JSONObject item = new JSONObject(call("downloadReuseFromShop", "{\"id4Shop\":\"p1\",\"resourceType\":\"fvs\",\"name\":\"Sales\",\"groupPath\":[\"g1\"]}").get(10, TimeUnit.SECONDS));
        assertEquals("Sales", item.getString("name"));
        // The item is stored under reuse/fvs plus the group path, as the generated id with a .fvs
        // extension; the response keeps the requested name while item.xml keeps the package's
        // envVersion.
        File created = new File(workspace, "reuse/fvs/g1/" + item.getString("id") + ".fvs");
        assertEquals("dashboard", new String(ReuseFixture.entry(created, "content/mainContentFile.fvs"), StandardCharsets.UTF_8));
        assertTrue(new String(ReuseFixture.entry(created, "resource/item.xml"), StandardCharsets.UTF_8).contains("<envVersion>11.0</envVersion>"));

        CompletableFuture<String> missing = call("downloadReuseFromShop", "{\"id4Shop\":\"nope\",\"resourceType\":\"fvs\",\"name\":\"X\",\"groupPath\":[]}");
        assertTrue(assertThrowsRejected(missing).contains("nope"));

        // A sparse file of 1024 * 1024 * 1024 bytes makes the download long enough for the test to
        // find and press cancel.
        try (RandomAccessFile large = new RandomAccessFile(new File(shop, "large"), "rw")) {
            large.setLength(1024L * 1024 * 1024);
        }
        CompletableFuture<String> canceled = call("downloadReuseFromShop",
                "{\"id4Shop\":\"large\",\"resourceType\":\"fvs\",\"name\":\"Big\",\"groupPath\":[\"g2\"],\"progressTitle\":\"Get\"}");
        AbstractButton cancel = null;
        // Polls for up to ten seconds for a visible, owned window and takes an AbstractButton
        // inside it as cancel; a later matching window replaces an earlier match.
        for (long end = System.currentTimeMillis() + 10000; cancel == null && System.currentTimeMillis() < end; ) {
            for (Window window : Window.getWindows()) {
                cancel = window.isVisible() && window.getOwner() != null ? ReuseFixture.find(window, AbstractButton.class) : cancel;
            }
        }
        // The click runs on the event dispatch thread; if no dialog appeared, cancel is still null
        // and the test fails here.
        javax.swing.SwingUtilities.invokeAndWait(cancel::doClick);
        // A cancelled download resolves with an empty string instead of rejecting.
        assertEquals("", canceled.get(20, TimeUnit.SECONDS));
        // Passes when g2 is absent or empty, so a cancel may leave the folder but no item in it.
        assertFalse(new File(workspace, "reuse/fvs/g2").exists() && new File(workspace, "reuse/fvs/g2").list().length > 0);
    }

    @Test
    void marketAnswersFromTheFolderOrItsDebugMappingAndAPostAppends() throws Exception {
        new File(shop, "appmarket").mkdirs();
        // getSthFromShop answers a path with the contents of the same-named file under the shop
        // folder.
        Files.write(new File(shop, "appmarket/detail").toPath(), "[{\"id\":\"p1\"}]".getBytes(StandardCharsets.UTF_8));
        assertEquals("[{\"id\":\"p1\"}]", call("getSthFromShop", "/appmarket/detail", "[]").get(10, TimeUnit.SECONDS));
        assertTrue(assertThrowsRejected(call("getSthFromShop", "/appmarket/none", "[]")).contains("/appmarket/none"));
        new File(shop, "debug").mkdirs();
        Files.write(new File(shop, "debug/list").toPath(), "debug list".getBytes(StandardCharsets.UTF_8));
        // No file exists at appmarket/list, so this answer can only come from debug/list through
        // the env.json mapping.
        assertEquals("debug list", call("getSthFromShop", "/appmarket/list", "[]").get(10, TimeUnit.SECONDS));

        File metric = new File(shop, "appmarket/metric");
        ReuseFixture.call(bridge, "submitMarketMetric", "{\"a\":1}");
        ReuseFixture.call(bridge, "submitMarketMetric", "{\"b\":2}");
        // Metrics reach the file after the calls return, so this waits up to ten seconds for 14
        // bytes, the two 7-character bodies together.
        for (long end = System.currentTimeMillis() + 10000; metric.length() < 14 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        String metrics = new String(Files.readAllBytes(metric.toPath()), StandardCharsets.UTF_8);
        assertTrue(metrics.contains("{\"a\":1}") && metrics.contains("{\"b\":2}"), metrics);
    }

    /**
     * Returns the rejection message and fails if the future resolves; a timeout escapes as
     * TimeoutException.
     */
    private static String assertThrowsRejected(CompletableFuture<String> future) throws Exception {
        try {
            future.get(10, TimeUnit.SECONDS);
        } catch (java.util.concurrent.ExecutionException e) {
            return e.getCause().getMessage();
        }
        throw new AssertionError("resolved instead of rejected");
    }

    private static CompletableFuture<String> call(String name, String... args) throws Exception {
        // The cast hands args over as the varargs array itself instead of as a single element.
        return ReuseFixture.promise(bridge, name, (Object[]) args);
    }
}
