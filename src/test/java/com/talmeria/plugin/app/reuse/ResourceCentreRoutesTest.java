/*
 * Exercises the plugin's HTTP routes under /app/reuse on the embedded server as a logged-in user,
 * checking the workspace's reuse folder after the calls. Setup sets the workspace and login
 * properties, loads the plugin and starts the server once, so all tests share one workspace whose
 * files build up between them. The tests cover group and item operations, items made through the
 * registered file resource manager, and cover and duration extraction for videos. They also cover
 * applying a dashboard package twice, the store-backed app type, and the multipart reader behind
 * uploads.
 */
package com.talmeria.plugin.app.reuse;

import com.fr.host.Launcher;
import com.fr.plugin.context.PluginContext;
import com.fr.plugin.wysiwyg.reuse.ReuseResourceType;
import com.fr.plugin.wysiwyg.reuse.extension.ReuseExtensionManager;
import com.fr.stable.collections.combination.Pair;
import com.fr.start.server.FineEmbedServer;
import com.fr.workspace.WorkContext;
import com.talmeria.plugin.app.encapsulation.service.ApplicationService;
import org.apache.commons.io.IOUtils;
import org.jcodec.api.awt.AWTSequenceEncoder;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ResourceCentreRoutesTest {

    /**
     * Starts like a PNG file but is not a full image; the tests compare it byte for byte.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    private static File workspace;
    private static String base;
    private static PluginContext context;

    @BeforeAll
    static void start() throws Exception {
        workspace = Files.createTempDirectory("routes").toFile();
        base = ReuseFixture.serverUrl() + "/app/reuse";
        System.setProperty("host.workspace", workspace.getPath());
        System.setProperty("host.login.user", "alice");
        context = Launcher.load(new File("target/classes"));
        FineEmbedServer.start();
    }

    @AfterAll
    static void stop() {
        Launcher.stop(context);
    }

    @Test
    void groupsAreCreatedRenamedAndDeletedAndAnUnknownTypeListsNothing() throws Exception {
        // Creating a group that already exists answers false rather than failing.
        assertEquals("true", request("POST", "/group?type=fvs&groupName=g1", null, 200));
        assertEquals("false", request("POST", "/group?type=fvs&groupName=g1", null, 200));
        assertEquals("g1", new JSONArray(request("GET", "/group?type=fvs", null, 200)).getJSONObject(0).getString("name"));
        // An unknown type lists nothing instead of answering with an error.
        assertEquals("[]", request("GET", "/group?type=bogus", null, 200));

        // Rename and delete take a JSON body from bean with an empty parentPath, so the group sits
        // directly under reuse/fvs.
        assertEquals("true", request("PUT", "/group", bean("fvs", "groupName", "g1", "newGroupName", "g2"), 200));
        assertTrue(new File(workspace, "reuse/fvs/g2").isDirectory() && !new File(workspace, "reuse/fvs/g1").exists());
        assertEquals("true", request("DELETE", "/group", bean("fvs", "groupName", "g2"), 200));
        // A second delete of the same group answers false.
        assertEquals("false", request("DELETE", "/group", bean("fvs", "groupName", "g2"), 200));
        assertFalse(new File(workspace, "reuse/fvs/g2").exists());
    }

    @Test
    void itemsAreCreatedUpdatedMovedAndDeleted() throws Exception {
        // parentPath and props are URL-encoded JSON and the body is the file itself; for an image
        // the same bytes become both the main content and resource/cover.png.
        JSONObject item = new JSONObject(request("POST", "/item?type=image&parentPath=" + enc("[\"a\"]") + "&props=" + enc("{\"name\":\"Pic\"}")
                + "&fileExtension=png", PNG, 200));
        String id = item.getString("id");
        assertEquals("Pic", item.getString("name"));
        File zip = new File(workspace, "reuse/image/a/" + id + ".image");
        assertArrayEquals(PNG, ReuseFixture.entry(zip, "content/mainContentFile.png"));
        assertArrayEquals(PNG, ReuseFixture.entry(zip, "resource/cover.png"));

        // Without parentPath the item goes directly under reuse/image.
        JSONObject svg = new JSONObject(request("POST", "/item?type=image&props=" + enc("{\"name\":\"Svg\"}") + "&fileExtension=svg", "<svg/>".getBytes(StandardCharsets.UTF_8), 200));
        // For an SVG upload the cover still starts like a PNG file, whose second byte is P, so the
        // cover is not the SVG text.
        assertEquals('P', (char) ReuseFixture.entry(new File(workspace, "reuse/image/" + svg.getString("id") + ".image"), "resource/cover.png")[1]);
        // An extension holding path characters is refused with a 500 whose body names
        // SpecialCharProhibit.
        assertTrue(request("POST", "/item?type=image&props=" + enc("{\"name\":\"Bad\"}") + "&fileExtension=" + enc("./x"), PNG, 500).contains("SpecialCharProhibit"));

        // Changing info rewrites resource/item.xml inside the item's zip.
        assertEquals("true", request("POST", "/item/info?type=image&parentPath=" + enc("[\"a\"]") + "&id=" + id + "&props=" + enc("{\"name\":\"Pic2\"}"), null, 200));
        assertTrue(new String(ReuseFixture.entry(zip, "resource/item.xml"), StandardCharsets.UTF_8).contains("<name>Pic2</name>"));
        assertEquals("true", request("POST", "/item/cover?type=image&parentPath=" + enc("[\"a\"]") + "&id=" + id, new byte[]{7, 8}, 200));
        assertArrayEquals(new byte[]{7, 8}, ReuseFixture.entry(zip, "resource/cover.png"));
        // Updating the cover of an unknown id answers false and creates no item.
        assertEquals("false", request("POST", "/item/cover?type=image&id=ghost", new byte[]{7}, 200));
        assertFalse(new File(workspace, "reuse/image/ghost.image").exists());

        // The body is left unclosed so that a reWrite flag can be appended later.
        String move = "{\"type\":\"image\",\"parentPath\":[\"a\"],\"newParentPath\":[\"b\"],\"ids\":[\"" + id + "\"]";
        assertEquals("true", request("POST", "/item/move", (move + "}").getBytes(StandardCharsets.UTF_8), 200));
        File moved = new File(workspace, "reuse/image/b/" + id + ".image");
        assertTrue(moved.isFile() && !zip.exists());
        // Copies the moved item back into a, so that moving it back from b meets an existing file.
        Files.copy(moved.toPath(), zip.toPath());
        // Swaps a and b through the placeholder c, so back moves from b to a.
        String back = move.replace("[\"a\"]", "[\"c\"]").replace("[\"b\"]", "[\"a\"]").replace("[\"c\"]", "[\"b\"]");
        // Without reWrite, moving onto an existing item answers false and leaves the source; with
        // reWrite true, the target is overwritten and the source removed.
        assertEquals("false", request("POST", "/item/move", (back + "}").getBytes(StandardCharsets.UTF_8), 200));
        assertTrue(moved.isFile());
        assertEquals("true", request("POST", "/item/move", (back + ",\"reWrite\":true}").getBytes(StandardCharsets.UTF_8), 200));
        assertTrue(zip.isFile() && !moved.exists());

        assertEquals("true", request("DELETE", "/item", ("{\"type\":\"image\",\"parentPath\":[\"a\"],\"ids\":[\"" + id + "\"]}").getBytes(StandardCharsets.UTF_8), 200));
        assertFalse(zip.exists());
    }

    @Test
    void anItemMadeThroughTheRegisteredManagersGeneratorIsOneItemHoldingWhatWasWritten() throws Exception {
        // createItem takes the type, a parent path and props and returns a generator;
        // addContentMainFile adds the main content by extension and done writes the item.
        ReuseExtensionManager.getFileResourceManager().createItem(ReuseResourceType.parse("image"), new String[]{"gen"},
                Collections.singletonMap("name", "Gen")).addContentMainFile("png", new ByteArrayInputStream(PNG)).done();
        File[] items = new File(workspace, "reuse/image/gen").listFiles();
        // Exactly one file appears in gen, so these steps produce a single item.
        assertEquals(1, items.length);
        assertArrayEquals(PNG, ReuseFixture.entry(items[0], "content/mainContentFile.png"));
    }

    @Test
    void aVideoGetsItsFirstFrameAsCoverAndItsDurationAndATextFileNeither() throws Exception {
        File clip = new File(Files.createTempDirectory("clip").toFile(), "c.mp4");
        // Ten blank 64 by 48 frames at 5 frames per second give a clip of 10 / 5 = 2.0 seconds.
        AWTSequenceEncoder encoder = AWTSequenceEncoder.createSequenceEncoder(clip, 5);
        for (int i = 0; i < 10; i++) {
            encoder.encodeImage(new BufferedImage(64, 48, BufferedImage.TYPE_3BYTE_BGR));
        }
        encoder.finish();
        String path = "/item?type=video&parentPath=" + enc("[\"clips\"]") + "&props=" + enc("{\"name\":\"C\"}") + "&fileExtension=mp4";
        File zip = new File(workspace, "reuse/video/clips/" + new JSONObject(request("POST", path, Files.readAllBytes(clip.toPath()), 200)).getString("id") + ".video");
        // The cover is taken from a frame, so it keeps the 64 by 48 frame size.
        BufferedImage cover = ImageIO.read(new ByteArrayInputStream(ReuseFixture.entry(zip, "resource/cover.png")));
        assertEquals(64, cover.getWidth());
        assertEquals(48, cover.getHeight());
        assertTrue(new String(ReuseFixture.entry(zip, "resource/item.xml"), StandardCharsets.UTF_8).contains("<duration>2.0</duration>"));

        // Renames the item from C to T and uploads plain text, from which neither a cover nor a
        // duration can be read, so both are left out.
        zip = new File(workspace, "reuse/video/clips/" + new JSONObject(request("POST", path.replace("C", "T"), "text".getBytes(StandardCharsets.UTF_8), 200)).getString("id") + ".video");
        assertNull(ReuseFixture.entry(zip, "resource/cover.png"));
        assertFalse(new String(ReuseFixture.entry(zip, "resource/item.xml"), StandardCharsets.UTF_8).contains("duration"));
    }

    @Test
    void aVersionOnePackageIsAppliedUnderReportletsOnceAndAgain() throws Exception {
        // An fvs item whose main content is the text dashboard.
        String id = new JSONObject(request("POST", "/item?type=fvs&props=" + enc("{\"name\":\"Sales\"}") + "&fileExtension=fvs",
                "dashboard".getBytes(StandardCharsets.UTF_8), 200)).getString("id");
        // loginCheck answers false for this item, and the import variant below answers false for a
        // package sent as the body.
        assertEquals("false", request("POST", "/apply/loginCheck?id=" + id, null, 200));
        assertEquals("dashboard", request("GET", "/resource/inner?id=" + id + "&path=content/mainContentFile.fvs", null, 200));
        // A path not in the package answers 404.
        request("GET", "/resource/inner?id=" + id + "&path=content/none.fvs", null, 404);
        File pack = new File(workspace, "v1.fvs");
        ReuseFixture.zip(pack, "resource/item.xml", "<ReuseResourceItem><name>Old</name></ReuseResourceItem>", "content/mainContentFile.fvs", "dashboard");
        assertEquals("false", request("POST", "/import/loginCheck?type=fvs", Files.readAllBytes(pack.toPath()), 200));
        // The item name becomes a folder under reportlets; the second apply finds Sales taken and
        // uses Sales(1).
        assertEquals("reportlets/Sales/mainContentFile.fvs", new JSONObject(request("POST", "/apply/v2/tpl?id=" + id, null, 200)).getString("templatePath"));
        assertEquals("reportlets/Sales(1)/mainContentFile.fvs", new JSONObject(request("POST", "/apply/v2/tpl?id=" + id, null, 200)).getString("templatePath"));
        assertEquals("dashboard", new String(Files.readAllBytes(new File(workspace, "reportlets/Sales(1)/mainContentFile.fvs").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    void appsOfTheStoreAreListedSearchedAndDeleted() throws Exception {
        Map<String, String> props = new HashMap<>();
        props.put("name", "Stock app");
        props.put("uuid", "app-1");
        // Adds an app through the application service for the same user the requests log in as;
        // mapp items are listed from this store, not from the reuse folder.
        WorkContext.getCurrent().get(ApplicationService.class).addApp(props, Collections.emptyMap(), null, "alice");

        // The mapp type refuses group creation and cover changes with a 500 naming the refused
        // operation, and writes nothing under reuse/app.
        assertTrue(request("POST", "/group?type=mapp&groupName=ga", null, 500).contains("M_APP unsupported create group"));
        assertTrue(request("POST", "/item/cover?type=mapp&parentPath=" + enc("[]") + "&id=app-1", new byte[]{7}, 500).contains("M_APP unsupported update cover image"));
        assertFalse(new File(workspace, "reuse/app").exists());
        String list = "{\"type\":\"mapp\",\"parentPath\":[]";
        JSONArray apps = new JSONArray(request("POST", "/item/list", (list + "}").getBytes(StandardCharsets.UTF_8), 200));
        assertEquals("Stock app", apps.getJSONObject(0).getString("name"));
        // The keyword stock matches the name Stock app regardless of case.
        assertEquals(1, new JSONArray(request("POST", "/item/list", (list + ",\"searchKeyword\":\"stock\"}").getBytes(StandardCharsets.UTF_8), 200)).length());
        assertEquals(0, new JSONArray(request("POST", "/item/list", (list + ",\"searchKeyword\":\"zz\"}").getBytes(StandardCharsets.UTF_8), 200)).length());

        assertEquals("true", request("DELETE", "/item", (list + ",\"ids\":[\"app-1\"]}").getBytes(StandardCharsets.UTF_8), 200));
        // Reloads after the delete, and the list that follows is empty.
        assertEquals("true", request("POST", "/reload?type=mapp", null, 200));
        assertEquals("[]", request("POST", "/item/list", (list + "}").getBytes(StandardCharsets.UTF_8), 200));
    }

    @Test
    void anUploadedFileIsReadToTheClosingDelimiter() throws Exception {
        // A 19-byte file is wrapped in one multipart part with boundary XYZ and a closing
        // delimiter.
        byte[] file = "nineteen bytes here".getBytes(StandardCharsets.UTF_8);
        ByteArrayInputStream body = new ByteArrayInputStream(("--XYZ\r\nContent-Disposition: form-data; name=\"f\"; filename=\"f.txt\"\r\n\r\n"
                + new String(file, StandardCharsets.UTF_8) + "\r\n--XYZ--\r\n").getBytes(StandardCharsets.UTF_8));
        // Reads straight from the byte array; isFinished turns true once it is used up, and read
        // listeners are ignored.
        ServletInputStream in = new ServletInputStream() {
            public int read() {
                return body.read();
            }

            public boolean isFinished() {
                return body.available() == 0;
            }

            public boolean isReady() {
                return true;
            }

            public void setReadListener(ReadListener listener) {
            }
        };
        // The proxy answers only getInputStream; every other request method returns null.
        Object request = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{HttpServletRequest.class},
                (proxy, method, args) -> method.getName().equals("getInputStream") ? in : null);
        // The helper is loaded from the plugin's classes by name and its static method called by
        // reflection; the pair's second element must hold exactly the part's 19 bytes, without the
        // CRLF before the delimiter.
        Object pair = ReuseFixture.pluginClass("com.talmeria.plugin.app.reuse.center.duplicate.DuchampResourceRequestHelper")
                .getMethod("getFileFromReq", HttpServletRequest.class).invoke(null, request);
        assertArrayEquals(file, IOUtils.toByteArray((InputStream) ((Pair<?, ?>) pair).getSecond()));
    }

    private static byte[] bean(String type, String... pairs) {
        // Every body gets an empty parentPath; pairs are read alternately as key and value, so an
        // odd count throws an index error.
        JSONObject bean = new JSONObject().put("type", type).put("parentPath", new JSONArray());
        for (int i = 0; i < pairs.length; i += 2) {
            bean.put(pairs[i], pairs[i + 1]);
        }
        return bean.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String enc(String value) throws Exception {
        return URLEncoder.encode(value, "UTF-8");
    }

    private static String request(String method, String path, byte[] body, int status) throws Exception {
        // Every route is called with login_user set to the test user and the status the response
        // is expected to have.
        return ReuseFixture.request(method, base + path, "login_user=alice", body, status);
    }
}
