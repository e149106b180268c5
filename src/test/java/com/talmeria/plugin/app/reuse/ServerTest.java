/*
 * Starts an embedded server with the plug-in loaded from target/classes and checks, over HTTP,
 * which routes answer with which status and page content. The @BeforeAll step sets the
 * host.login.user property before loading the plug-in and starting the server. The tests then
 * change the designer login name or stop and reload the plug-in, and at their ends set the login
 * back to "alice" and load a new context, so the other tests find the same state.
 */
package com.talmeria.plugin.app.reuse;

import com.fr.design.DesignerEnvManager;
import com.fr.host.Launcher;
import com.fr.plugin.context.PluginContext;
import com.fr.start.server.FineEmbedServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.File;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ServerTest {

    /**
     * The second test swaps "create" for "reuse" in this path, giving
     * ".../wysiwyg/web/reuse/index.html", since "create" appears only once in it.
     */
    private static final String CREATE_PAGE = "/view/duchamp?op=resource&resource=/com/fr/plugin/wysiwyg/web/create/index.html";

    private static String base;
    /**
     * Not final because the second test stops this context and stores a newly loaded one.
     */
    private static PluginContext context;

    @BeforeAll
    static void start() throws Exception {
        base = ReuseFixture.serverUrl();
        // "alice" is the login the cookies in the first test must name to reach the preview route.
        System.setProperty("host.login.user", "alice");
        context = Launcher.load(new File("target/classes"));
        FineEmbedServer.start();
    }

    @Test
    void routesAnswerByMappingAndLogin() throws Exception {
        String app = request("GET", "/app/packaging", null, 200);
        assertTrue(app.contains("window.servletURL=\"/webroot/decision\""), app);
        // The preview route needs a login_user cookie that matches the designer login: no cookie
        // or another user gives 401, and POST gives 405 even with the right cookie.
        assertTrue(request("GET", "/app/packaging/preview", "login_user=alice", 200).contains("window.source=\"server\""));
        request("GET", "/app/packaging/preview", null, 401);
        request("GET", "/app/packaging/preview", "login_user=bob", 401);
        request("POST", "/app/packaging/preview", "login_user=alice", 405);
        request("GET", "/app/nothing", null, 404);
        // An empty designer login makes even the page without a cookie answer 401, so the login is
        // set back to "alice" for the other tests.
        DesignerEnvManager.getEnvManager().setDesignerLoginUsername("");
        request("GET", "/app/packaging", null, 401);
        DesignerEnvManager.getEnvManager().setDesignerLoginUsername("alice");
    }

    @Test
    void webPagesPassThroughTheMountedEditors() throws Exception {
        String page = request("GET", CREATE_PAGE, null, 200);
        assertTrue(page.contains("<script src=\"/webroot/decision/file?path=/com/talmeria/plugin/app/reuse/center/plugin.fvs.reuse.min.js"), page);
        assertTrue(page.contains("reuseServiceInit(\"create\")</script>\n</body>"), page);
        assertTrue(request("GET", CREATE_PAGE.replace("create", "reuse"), null, 200).contains("reuseServiceInit(\"manage\")"));

        // Once the plug-in stops, the editor page is still served but without the injected script,
        // and the app route is gone (404).
        Launcher.stop(context);

        assertFalse(request("GET", CREATE_PAGE, null, 200).contains("reuseServiceInit"));
        request("GET", "/app/packaging", null, 404);
        // Reloaded so the static context names a loaded plug-in again.
        context = Launcher.load(new File("target/classes"));
    }

    @Test
    void aDesignerLoginAfterTheStartIsTheUserTheCookieMustName() throws Exception {
        // The login is changed after the server has started, and the cookie must then name the new
        // user: "carol" passes while "alice" gets 401.
        DesignerEnvManager.getEnvManager().setDesignerLoginUsername("carol");
        request("GET", "/app/packaging/preview", "login_user=carol", 200);
        request("GET", "/app/packaging/preview", "login_user=alice", 401);
        DesignerEnvManager.getEnvManager().setDesignerLoginUsername("alice");
    }

    /**
     * Prefixes the server base URL, sends no body and expects the given status.
     */
    private static String request(String method, String path, String cookie, int status) throws Exception {
        return ReuseFixture.request(method, base + path, cookie, null, status);
    }
}
