/*
 * Checks the lineage routes against a running embedded server. start writes two zipped FVS
 * templates into a temporary workspace and loads the plugin. It keeps the template the designer is
 * then editing, whose ID is the sessionID of every request. The template route test posts STORE
 * and reads, per widget, the records of what that widget uses; it also stops and reloads the
 * plugin. Both tests leave base, context and template pointing at a loaded plugin and the sales
 * template, so either order works.
 */
package com.talmeria.plugin.app.reuse;

import com.fr.design.file.HistoryTemplateListCache;
import com.fr.host.Launcher;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.plugin.context.PluginContext;
import com.fr.file.FileNodeFILE;
import com.fr.plugin.wysiwyg.DesignerUtils;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.fr.plugin.wysiwyg.report.JDuchamp;
import com.fr.start.server.FineEmbedServer;
import com.lorbenex.consanguinity.fr.report.consanguinity.ConsanguinityFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

class LineageTest {

    private static final String PATH = "reportlets/demo/sales.fvs";
    private static final String MARKED = "reportlets/demo/marked.fvs";
    /**
     * Single quotes and backticks keep the literal readable. The two replacements turn a cell such
     * as =ROWCOUNT(`targets`) into the JSON string "=ROWCOUNT(\"targets\")", so formulas carry
     * quoted names.
     */
    private static final String STORE = ("{'stories':[{'widgets':["
            + "{'id':'table1','xtype':'d-table','options':{'actions':[{'type':'template','value':'/demo/detail.cpt'},{'type':'template','value':'/demo/sales.fvs'}]}},"
            + "{'id':'chart1','xtype':'d-chart','options':{'type':'d-chart-bar','dataset':'orders','conditions':['=ROWCOUNT(`targets`)'],'hyperlinks':['/demo/drill.cpt']}},"
            + "{'id':'cells1','xtype':'d-cpt','options':{'cells':['=COLCOUNT(`stock`)','=FIELDS(`HR`,`staff`)','text'],'hyperlinks':['/demo/cell.cpt']}}]}],"
            + "'computes':{'table1_ds':{'type':'dataset','dataset':'sales','filter':'=VALUE(`regions`,1,1)'},"
            + "'table1_sql':{'type':'formula','formula':'=SQL(`FRDemo`,`select * from s`,1)'},"
            + "'params':{'type':'dataset','dataset':'params'}}}").replace('\'', '"').replace("`", "\\\"");

    private static String base;
    private static PluginContext context;
    private static DuchampTemplate template;

    @BeforeAll
    static void start(@TempDir File dir) throws Exception {
        base = ReuseFixture.serverUrl();
        System.setProperty("host.login.user", "alice");
        System.setProperty("host.workspace", dir.getPath());
        System.setProperty("host.env.home", new File(dir, "env").getPath());
        System.setProperty("host.template", PATH);
        // sales.fvs gets STORE and a template dataset, params, on FRDemo; marked.fvs gets an empty
        // store and the ResourceCenter mark that the entry test looks for.
        fvs(new File(dir, PATH), STORE, "{'datasets':[{'name':'params','connection':'FRDemo','query':'select 1'}],'marks':[]}");
        fvs(new File(dir, MARKED), "{}", "{'marks':['ResourceCenter']}");
        context = Launcher.load(new File("target/classes"));
        FineEmbedServer.start();
        template = current();
    }

    private static DuchampTemplate current() {
        // Throws ClassCastException when the template being edited is not a JDuchamp.
        return ((JDuchamp) HistoryTemplateListCache.getInstance().getCurrentEditingTemplate()).getTarget();
    }

    private static void fvs(File file, String store, String tpl) throws Exception {
        // Only tpl is converted here; STORE is converted already, and the other store passed in,
        // {}, has no quotes.
        ReuseFixture.zip(file, "store.json", store, "template.json", tpl.replace('\'', '"'));
    }

    @Test
    void templateRouteMapsEachWidgetToWhatItUses() throws Exception {
        JSONObject map = lineage(STORE, "[]");
        // The link back to this template is left out.
        assertEquals("[sales tabledata, regions tabledata, FRDemo connection, demo/detail.cpt cpt]", records(map, "table1"));
        assertEquals("[orders tabledata, targets tabledata, demo/drill.cpt cpt]", records(map, "chart1"));
        assertEquals("[stock tabledata, HR connection, demo/cell.cpt cpt]", records(map, "cells1"));
        // Records tied to no widget are keyed by the template path below reportlets.
        assertEquals("[params tabledata]", records(map, "demo/sales.fvs"));
        // Types listed in filterTypes are dropped, so table1 loses its FRDemo connection and
        // detail.cpt records.
        assertEquals("[sales tabledata, regions tabledata]", records(lineage(STORE, "[\"connection\",\"cpt\"]"), "table1"));
        // The plug-in's rule reads calls that are direct operands only; a call inside a nested
        // operation is not searched, while a call inside another call's arguments is.
        String nested = "{\"stories\":[{\"widgets\":[{\"id\":\"c\",\"xtype\":\"d-cpt\",\"options\":{\"cells\":"
                + "[\"=1+(VALUE(\\\"x\\\",1,1)*2)\",\"=SUM(COLCOUNT(\\\"y\\\"))\",\"=MAP(1,\\\"z\\\",2,3)\"]}}]}]}";
        // x sits inside a product inside a sum and is not found; y is found as SUM's argument and
        // z as MAP's second argument.
        assertEquals("[y tabledata, z tabledata]", records(lineage(nested, "[]"), "c"));
        // An unknown sessionID is answered with 400.
        request("POST", "/app/consanguinity/template?sessionID=nobody", body(STORE, "[]"), 400);

        Launcher.stop(context);

        // After the stop the route answers 404 and no fvs builder is registered. The reload brings
        // the builder back, and template is read again from the new load.
        request("POST", "/app/consanguinity/template?sessionID=" + template.getTemplateID(), body(STORE, "[]"), 404);
        assertNull(ConsanguinityFactory.getBuilder("fvs"));
        context = Launcher.load(new File("target/classes"));
        assertNotNull(ConsanguinityFactory.getBuilder("fvs"));
        template = current();
    }

    @Test
    void entrySupportsOnlyTemplatesWithTheResourceCenterMark() throws Exception {
        String first = template.getTemplateID();
        assertEquals("{\"support\":false}", request("GET", "/app/consanguinity/entry?sessionID=" + first, null, 200));
        DuchampTemplate marked = DesignerUtils.openJDuchamp(new FileNodeFILE(MARKED), false).getTarget();
        assertEquals("{\"support\":true}", request("GET", "/app/consanguinity/entry?sessionID=" + marked.getTemplateID(), null, 200));
        // Once marked.fvs is opened, the first sessionID is answered with 400.
        request("GET", "/app/consanguinity/entry?sessionID=" + first, null, 400);
        // Reopens the sales template so that template points at it again for the other test.
        DesignerUtils.openJDuchamp(new FileNodeFILE(PATH), false);
        template = current();
    }

    private static JSONObject lineage(String store, String filterTypes) throws Exception {
        String answer = request("POST", "/app/consanguinity/template?sessionID=" + template.getTemplateID(), body(store, filterTypes), 200);
        return new JSONObject(answer).optJSONObject("map");
    }

    /**
     * data is a string holding JSON with a store key, not a nested object.
     */
    private static String body(String store, String filterTypes) {
        return new JSONObject().put("id", PATH).put("data", "{\"store\":" + store + "}")
                .put("filterTypes", new JSONArray(filterTypes)).toString();
    }

    /**
     * Joins each record as "id type" in array order; a node that is absent gives "[]".
     */
    private static String records(JSONObject map, String node) {
        List<String> records = new ArrayList<>();
        JSONArray list = map.optJSONArray(node);
        for (int i = 0; list != null && i < list.length(); i++) {
            records.add(list.optJSONObject(i).optString("id") + " " + list.optJSONObject(i).optString("type"));
        }
        return records.toString();
    }

    private static String request(String method, String path, String body, int status) throws Exception {
        // login_user=alice matches host.login.user; status is the expected response code passed to
        // ReuseFixture.request.
        return ReuseFixture.request(method, base + path, "login_user=alice", body == null ? null : body.getBytes(StandardCharsets.UTF_8), status);
    }
}
