package com.talmeria.plugin.app.reuse;

import com.fr.data.impl.JDBCDatabaseConnection;
import com.fr.file.ConnectionConfig;
import com.fr.host.Launcher;
import com.fr.invoke.Reflect;
import com.fr.plugin.context.PluginContext;
import com.fr.plugin.injectable.PluginModule;
import com.teamdev.jxbrowser.js.JsFunction;
import com.teamdev.jxbrowser.js.JsObject;
import com.teamdev.jxbrowser.view.swing.BrowserView;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * A hand-made workspace: an H2 file with orders and customers behind connection "src" (and the
 * same table on a second database behind "other"), the plug-in loaded, and the dashboards
 * reportlets/demo/main.fvs (datasets ds1, ds2, a link to detail.fvs) and detail.fvs (ds3).
 */
class ReuseFixture {

    static File root;
    static File workspace;
    static PluginContext context;

    static void start() throws Exception {
        root = Files.createTempDirectory("reuse").toFile();
        workspace = new File(root, "workspace");
        new File(root, "env").mkdirs();
        System.setProperty("host.workspace", workspace.getPath());
        System.setProperty("host.env.home", new File(root, "env").getPath());
        System.setProperty("host.login.user", "alice");
        database("src", "INSERT INTO orders VALUES (1, 'Ann', 5), (2, 'Bob', 20)", "INSERT INTO customers VALUES ('Ann', 'Oslo')");
        database("other", "INSERT INTO orders VALUES (9, 'Zed', 1)", "INSERT INTO customers VALUES ('Zed', 'Rome')");
        context = Launcher.load(new File("target/classes"));
        dashboard("reportlets/demo/main.fvs", "{\"type\":\"link\",\"value\":\"reportlets/demo/detail.fvs\"}",
                dataset("ds1", "src", "SELECT id, customer, amount FROM orders"), dataset("ds2", "src", "SELECT name, city FROM customers"));
        dashboard("reportlets/demo/detail.fvs", "", dataset("ds3", "src", "SELECT name FROM customers"));
    }

    private static void database(String name, String orders, String customers) throws Exception {
        String url = "jdbc:h2:" + new File(root, name + "/shop").getAbsolutePath();
        try (Connection connection = DriverManager.getConnection(url, "sa", ""); Statement statement = connection.createStatement()) {
            statement.execute("CREATE TABLE orders (id INT, customer VARCHAR(20), amount DECIMAL(10,2))");
            statement.execute("CREATE TABLE customers (name VARCHAR(20), city VARCHAR(20))");
            statement.execute(orders);
            statement.execute(customers);
        }
        ConnectionConfig.getInstance().getConnections().put(name, new JDBCDatabaseConnection("org.h2.Driver", url, "sa", ""));
    }

    static String dataset(String name, String connection, String query) {
        return "{\"name\":\"" + name + "\",\"connection\":\"" + connection + "\",\"query\":\"" + query + "\"}";
    }

    static void dashboard(String path, String link, String... datasets) throws Exception {
        File file = new File(workspace, path);
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("store.json"));
            zip.write(("{\"stories\":[{\"widgets\":[{\"id\":\"w1\",\"xtype\":\"table\",\"options\":{\"actions\":[" + link
                    + "]}}]}],\"computes\":{}}").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("template.json"));
            zip.write(("{\"datasets\":[" + String.join(",", datasets) + "],\"marks\":[\"ResourceCenter\"]}").getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The export page's window.ReuseHelper, as the export pane injects it on load.
     */
    static Object exportBridge() throws Exception {
        Class<?> jsObject = pluginClass("com.talmeria.plugin.app.reuse.ui.pane.export.bean.ReuseCenterJsObject");
        Object pane = pluginClass("com.talmeria.plugin.app.reuse.ui.pane.export.ReuseExportPane")
                .getConstructor(jsObject).newInstance((Object) Reflect.on(jsObject).field("DIRECT_EXPORTER").get());
        new javax.swing.JFrame().add((Component) pane);
        ((Component) pane).addNotify();
        return helper(Reflect.on(pane).field("browserView").get());
    }

    /**
     * A plug-in class as the running plug-in sees it: through the loader of its mounted dialect
     * creator.
     */
    static Class<?> pluginClass(String name) throws Exception {
        Object creator = PluginModule.ExtraCore.getAgent().getArray("DialectCreator").iterator().next();
        return Class.forName(name, true, creator.getClass().getClassLoader());
    }

    static Object helper(Object browserView) {
        JsObject window = (JsObject) ((BrowserView) browserView).getBrowser().mainFrame().get().executeJavaScript("window");
        return window.property("ReuseHelper").get();
    }

    static BrowserView browserView(Container container) {
        for (Component component : container.getComponents()) {
            BrowserView found = component instanceof BrowserView ? (BrowserView) component
                    : component instanceof Container ? browserView((Container) component) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Object call(Object bridge, String method, Object... args) throws Exception {
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                return m.invoke(bridge, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    /**
     * Runs the bridge's export with the config and answers the resolved value, or throws with the
     * rejected one.
     */
    static CompletableFuture<String> export(Object bridge, String config) throws Exception {
        CompletableFuture<String> answer = new CompletableFuture<>();
        JsFunction resolve = (self, values) -> answer.complete(String.valueOf(values[0]));
        JsFunction reject = (self, values) -> answer.completeExceptionally(new Exception(String.valueOf(values[0])));
        call(bridge, "export", config, resolve, reject);
        return answer;
    }

    static File exported(CompletableFuture<String> answer) throws Exception {
        String id = new org.json.JSONObject(answer.get(30, TimeUnit.SECONDS)).getString("id");
        return new File(workspace, "reuse/fvs/" + id + ".fvs");
    }

    static byte[] entry(File zip, String name) throws Exception {
        try (ZipFile file = new ZipFile(zip)) {
            ZipEntry entry = file.getEntry(name);
            return entry == null ? null : read(file.getInputStream(entry));
        }
    }

    static String entry(byte[] zip, String name) throws Exception {
        try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(zip))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                if (entry.getName().equals(name)) {
                    return new String(read(in), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    static String biz(File zip, String name) throws Exception {
        try (ZipFile file = new ZipFile(zip)) {
            return file.stream().map(ZipEntry::getName).filter(n -> n.startsWith("biz/") && n.endsWith("/" + name)).findFirst().orElse(null);
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
