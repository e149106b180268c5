/*
 * Builds one temporary workspace for the reuse tests and provides helpers that drive the export
 * page's JavaScript bridge and read what it produces. start must run first. It creates the temp
 * root and sets host system properties, makes two H2 databases and registers each under a
 * connection name, loads the plug-in from target/classes, and writes two zipped dashboards, the
 * first linking the second. The static fields keep that state for the helpers below. exportBridge,
 * call and promise reach the bridge by reflection through the plug-in's class loader, and
 * exported, entry and biz then read the resulting package from disk.
 */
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

import javax.swing.AbstractButton;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * A hand-made workspace: an H2 file with orders and customers behind connection "src" (and the
 * same table on a second database behind "other"), the plug-in loaded, and the dashboards
 * reportlets/demo/main.fvs (datasets ds1, ds2, a link to detail.fvs) and detail.fvs (ds3).
 */
class ReuseFixture {

    /**
     * Set by start and read by the helpers below, so every test class in the run shares one
     * workspace.
     */
    static File root;
    static File workspace;
    static PluginContext context;

    static void start() throws Exception {
        root = Files.createTempDirectory("reuse").toFile();
        workspace = new File(root, "workspace");
        new File(root, "env").mkdirs();
        // These properties are set before Launcher.load runs, so the host sees them when it loads.
        // The workspace folder itself is not created here; the first zip call creates it through
        // mkdirs.
        System.setProperty("host.workspace", workspace.getPath());
        System.setProperty("host.env.home", new File(root, "env").getPath());
        System.setProperty("host.login.user", "alice");
        // Each database is registered under its own name (src and other), so a dataset selects its
        // source by connection name alone.
        database("src", "INSERT INTO orders VALUES (1, 'Ann', 5), (2, 'Bob', 20)", "INSERT INTO customers VALUES ('Ann', 'Oslo')");
        database("other", "INSERT INTO orders VALUES (9, 'Zed', 1)", "INSERT INTO customers VALUES ('Zed', 'Rome')");
        context = Launcher.load(new File("target/classes"));
        // main.fvs gets one link action pointing at detail.fvs and two datasets. detail.fvs gets
        // an empty link, which gives an empty actions array.
        dashboard("reportlets/demo/main.fvs", "{\"type\":\"link\",\"value\":\"reportlets/demo/detail.fvs\"}",
                dataset("ds1", "src", "SELECT id, customer, amount FROM orders"), dataset("ds2", "src", "SELECT name, city FROM customers"));
        dashboard("reportlets/demo/detail.fvs", "", dataset("ds3", "src", "SELECT name FROM customers"));
    }

    private static void database(String name, String orders, String customers) throws Exception {
        // Each database lives in its own folder under root, for example root/src/shop, so the two
        // names never share a file.
        String url = "jdbc:h2:" + new File(root, name + "/shop").getAbsolutePath();
        try (Connection connection = DriverManager.getConnection(url, "sa", ""); Statement statement = connection.createStatement()) {
            statement.execute("CREATE TABLE orders (id INT, customer VARCHAR(20), amount DECIMAL(10,2))");
            statement.execute("CREATE TABLE customers (name VARCHAR(20), city VARCHAR(20))");
            statement.execute(orders);
            statement.execute(customers);
        }
        // Registered after the tables are filled, so any dataset that reads the connection name
        // finds rows straight away.
        ConnectionConfig.getInstance().getConnections().put(name, new JDBCDatabaseConnection("org.h2.Driver", url, "sa", ""));
    }

    /**
     * Builds the JSON by plain concatenation with no escaping, so name, connection and query must
     * not contain double quotes or backslashes.
     */
    static String dataset(String name, String connection, String query) {
        return "{\"name\":\"" + name + "\",\"connection\":\"" + connection + "\",\"query\":\"" + query + "\"}";
    }

    static void dashboard(String path, String link, String... datasets) throws Exception {
        // The link text goes verbatim between the actions brackets, so it may hold several
        // comma-separated action objects. The datasets are joined with commas into the datasets
        // array.
        zip(new File(workspace, path), "store.json", "{\"stories\":[{\"widgets\":[{\"id\":\"w1\",\"xtype\":\"table\",\"options\":{\"actions\":[" + link
                + "]}}]}],\"computes\":{}}", "template.json", "{\"datasets\":[" + String.join(",", datasets) + "],\"marks\":[\"ResourceCenter\"]}");
    }

    /**
     * Writes a zip of the given entries (name, text, name, text, ...), making its folder.
     */
    static void zip(File file, String... entries) throws Exception {
        // getAbsoluteFile comes first because a relative one-segment path has a null parent.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            // Entries come in name/text pairs, so an odd count runs past the array end at
            // entries[i + 1].
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry(entries[i]));
                zip.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * The export page's window.ReuseHelper, as the export pane injects it on load.
     */
    static Object exportBridge() throws Exception {
        // Both classes are loaded through pluginClass so they match the types the running plug-in
        // uses. The static DIRECT_EXPORTER value is cast to Object so that newInstance takes it as
        // one argument.
        Class<?> jsObject = pluginClass("com.talmeria.plugin.app.reuse.ui.pane.export.bean.ReuseCenterJsObject");
        Object pane = pluginClass("com.talmeria.plugin.app.reuse.ui.pane.export.ReuseExportPane")
                .getConstructor(jsObject).newInstance((Object) Reflect.on(jsObject).field("DIRECT_EXPORTER").get());
        // Placing the pane in a frame and calling addNotify makes it displayable, which lets the
        // page load and the helper be injected before the helper is read.
        new javax.swing.JFrame().add((Component) pane);
        ((Component) pane).addNotify();
        return helper(Reflect.on(pane).field("browserView").get());
    }

    /**
     * A plug-in class as the running plug-in sees it: through the loader of its mounted dialect
     * creator.
     */
    static Class<?> pluginClass(String name) throws Exception {
        // Takes the first registered DialectCreator, whose class has the plug-in's loader. If none
        // is registered, next() throws.
        Object creator = PluginModule.ExtraCore.getAgent().getArray("DialectCreator").iterator().next();
        return Class.forName(name, true, creator.getClass().getClassLoader());
    }

    static Object helper(Object browserView) {
        // Evaluates window in the main frame and reads its ReuseHelper property. The Optional get
        // throws if no main frame exists.
        JsObject window = (JsObject) ((BrowserView) browserView).getBrowser().mainFrame().get().executeJavaScript("window");
        return window.property("ReuseHelper").get();
    }

    /**
     * The first component of the type in the tree under component, itself included.
     */
    static <T> T find(Component component, Class<T> type) {
        // Depth-first and pre-order: the component is tested before its children, and null is
        // returned when nothing matches.
        if (type.isInstance(component)) {
            return type.cast(component);
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first button whose text equals text exactly. Unlike find, the
     * container itself is not tested.
     */
    static AbstractButton button(Container container, String text) {
        for (Component component : container.getComponents()) {
            AbstractButton found = component instanceof AbstractButton && text.equals(((AbstractButton) component).getText()) ? (AbstractButton) component
                    : component instanceof Container ? button((Container) component, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Object call(Object bridge, String method, Object... args) throws Exception {
        // Picks the first public method with a matching name and argument count. Overloads with
        // the same count are not told apart, and getMethods has no fixed order. Failures inside
        // the method arrive wrapped in InvocationTargetException.
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                return m.invoke(bridge, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    /**
     * Calls the bridge's method with the arguments and a resolve and reject callback; answers the
     * resolved value, or fails with the rejected one.
     */
    static CompletableFuture<String> promise(Object bridge, String method, Object... args) throws Exception {
        CompletableFuture<String> answer = new CompletableFuture<>();
        // Each callback keeps only its first argument. String.valueOf turns a null value into the
        // text null.
        JsFunction resolve = (self, values) -> answer.complete(String.valueOf(values[0]));
        JsFunction reject = (self, values) -> answer.completeExceptionally(new Exception(String.valueOf(values[0])));
        // copyOf appends two null slots that take the callbacks, so a bridge method receives them
        // as its last two parameters. For example, export(config) is invoked as export(config,
        // resolve, reject).
        Object[] all = Arrays.copyOf(args, args.length + 2, Object[].class);
        all[args.length] = resolve;
        all[args.length + 1] = reject;
        // The return value of call is ignored. The future completes only when a callback fires, so
        // callers must wait with a timeout.
        call(bridge, method, all);
        return answer;
    }

    static CompletableFuture<String> export(Object bridge, String config) throws Exception {
        return promise(bridge, "export", config);
    }

    /**
     * Points host.server.url at a free port of this machine and answers it.
     */
    static String serverUrl() throws Exception {
        // Port 0 lets the system pick a free port. The socket is closed on return, which frees the
        // port for the server that will use the url.
        try (ServerSocket socket = new ServerSocket(0)) {
            String url = "http://localhost:" + socket.getLocalPort() + "/webroot/decision";
            System.setProperty("host.server.url", url);
            return url;
        }
    }

    /**
     * Answers a request to the url, checking its status.
     */
    static String request(String method, String url, String cookie, byte[] body, int status) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        // The status is asserted first, so the status < 400 test below matches the real response.
        // Error responses have to be read from getErrorStream.
        assertEquals(status, c.getResponseCode(), method + " " + url);
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(read(in), StandardCharsets.UTF_8);
        }
    }

    static File exported(CompletableFuture<String> answer) throws Exception {
        // Waits up to 30 seconds. A rejection surfaces as ExecutionException. The resolved JSON's
        // id names the stored package under workspace/reuse/fvs.
        String id = new org.json.JSONObject(answer.get(30, TimeUnit.SECONDS)).getString("id");
        return new File(workspace, "reuse/fvs/" + id + ".fvs");
    }

    /**
     * Returns null for a missing entry instead of throwing.
     */
    static byte[] entry(File zip, String name) throws Exception {
        try (ZipFile file = new ZipFile(zip)) {
            ZipEntry entry = file.getEntry(name);
            return entry == null ? null : read(file.getInputStream(entry));
        }
    }

    /**
     * Reads entries in order from bytes in memory. read(in) stops at the end of the current entry,
     * so only that entry's text is returned. Answers null when the name is absent.
     */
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

    /**
     * Answers the name, not the content, of the first entry under biz/ whose last segment equals
     * name, such as biz/x/name, or null.
     */
    static String biz(File zip, String name) throws Exception {
        try (ZipFile file = new ZipFile(zip)) {
            return file.stream().map(ZipEntry::getName).filter(n -> n.startsWith("biz/") && n.endsWith("/" + name)).findFirst().orElse(null);
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // The loop ends when read returns -1 at end of stream. With an 8192-byte buffer, read
        // returns 0 only at that point.
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
