/*
 * Loads the plug-in with host.template set to an app template inside a workspace from
 * TemplateOpenTest.workspace, and takes the first registered TableDataDefineProvider. The tests
 * work its data set pane and the plug-in's preview pane through reflection. newPane builds and
 * populates the pane, people types a query and reads back a DBTableData, preview builds the
 * preview pane, and connections and cell read what the panes show. The tests share the static
 * workspace and the designer's current template. The second test sets the current template and the
 * host.remote property back before it ends.
 */
package com.talmeria.plugin.app.reuse;

import com.fr.data.desensitize.DesensitizationConfig;
import com.fr.data.impl.DBTableData;
import com.fr.data.impl.JDBCDatabaseConnection;
import com.fr.design.ExtraDesignClassManager;
import com.fr.design.editlock.EditLockUtils;
import com.fr.design.file.HistoryTemplateListCache;
import com.fr.design.fun.impl.AbstractTableDataDefineProvider;
import com.fr.design.mainframe.JTemplate;
import com.fr.file.ConnectionConfig;
import com.fr.file.FileNodeFILE;
import com.fr.host.Launcher;
import com.fr.invoke.Reflect;
import com.fr.plugin.wysiwyg.DesignerUtils;
import com.fr.report.LockItem;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TemplateTableDataTest {

    @TempDir
    static File dir;
    static File app;
    static AbstractTableDataDefineProvider provider;

    @BeforeAll
    static void load() throws Exception {
        app = TemplateOpenTest.workspace(dir);
        System.setProperty("host.template", "reportlets/app1/main.fvs");
        Launcher.load(new File("target/classes"));
        provider = (AbstractTableDataDefineProvider) ExtraDesignClassManager.getInstance().getArray("TableDataDefineProvider").iterator().next();
    }

    @Test
    void appDataIsOfferedToAppTemplatesOnlyAndItsPreviewMasksTheConfiguredColumn() throws Exception {
        Object pane = newPane(provider);
        // For an app template, "AppData" is the first connection listed.
        assertEquals("AppData", connections(pane).get(0));
        DBTableData tableData = people(pane);
        Object preview = preview(tableData);
        // Reads cell (0, 0) of the preview, which is "Alice" before any masking.
        assertEquals("Alice", cell(preview));

        ((DesensitizationConfig) tableData.getDesensitizationConfig()).getColumns().add("NAME");
        Reflect.on(preview).call("togglePreviewTableModelDesensitizeStatus");
        Reflect.on(preview).call("refreshTable");
        assertEquals("A****", cell(preview));
        Reflect.on(preview).call("togglePreviewTableModelDesensitizeStatus");
        Reflect.on(preview).call("refreshTable");
        assertEquals("Alice", cell(preview));

        // Once a plain template is current, AppData is no longer offered.
        DesignerUtils.openJDuchamp(new FileNodeFILE("reportlets/plain.fvs"), false);
        assertFalse(connections(newPane(provider)).contains("AppData"));
    }

    @Test
    void aNewDataSetOfAPlainTemplateTakesAListedConnectionAlsoInARemoteWorkspace() throws Exception {
        JTemplate<?, ?> appTemplate = HistoryTemplateListCache.getInstance().getCurrentEditingTemplate();
        // Registers a "people" H2 connection on the workspace's appdata file. For a plain template
        // the new pane selects it, and the query through it returns "Alice".
        ConnectionConfig.getInstance().getConnections().put("people",
                new JDBCDatabaseConnection("org.h2.Driver", "jdbc:h2:file:" + new File(app, "appdata").getAbsolutePath(), "sa", ""));
        DesignerUtils.openJDuchamp(new FileNodeFILE("reportlets/plain.fvs"), false);
        Object pane = newPane(provider);
        assertEquals("people", Reflect.on(pane).field("connectionPanel").call("getSelectedItem").get());
        assertEquals("Alice", cell(preview(people(pane))));

        System.setProperty("host.remote", "true");
        // In a remote workspace only the listed "people" connection appears.
        assertEquals(Collections.singletonList("people"), connections(newPane(provider)));
        System.clearProperty("host.remote");
        // Sets back the template that was current when this test started.
        HistoryTemplateListCache.getInstance().setCurrentEditingTemplate(appTemplate);
    }

    @Test
    void theTipForEditingTheAppConnectionReleasesTheConnectionLock() throws Exception {
        DesignerUtils.openJDuchamp(new FileNodeFILE("reportlets/app1/main.fvs"), false);
        Reflect panel = Reflect.on(newPane(provider)).field("connectionPanel");
        // editItems runs on its own thread because it opens dialogs. The loop closes every showing
        // dialog about every 100 ms until that thread ends.
        Thread edit = new Thread(() -> panel.call("editItems"));
        edit.start();
        while (edit.isAlive()) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    window.dispose();
                }
            }
            edit.join(100);
        }
        // Taking the connection lock succeeds only if the edit released it. The lock is released
        // again here so later code can take it.
        assertTrue(EditLockUtils.lock(LockItem.CONNECTION));
        EditLockUtils.unlock(LockItem.CONNECTION);
    }

    private static DBTableData people(Object pane) {
        // Types the query into the pane's query area, and updateBean returns the DBTableData built
        // from the pane.
        Reflect.on(pane).field("queryArea").<JTextComponent>get().setText("select * from PEOPLE");
        return Reflect.on(pane).call("updateBean").get();
    }

    private static Object preview(DBTableData tableData) throws Exception {
        // Loads the preview class by name through the loader of the table data's class, not the
        // test's own loader, and builds it with its DBTableData constructor.
        return tableData.getClass().getClassLoader().loadClass("com.talmeria.plugin.app.reuse.tabledata.pane.AppPreviewTablePane")
                .getConstructor(DBTableData.class).newInstance(tableData);
    }

    private static Object newPane(AbstractTableDataDefineProvider provider) throws Exception {
        Object pane = provider.appearanceForTableData().newInstance();
        // Populates the pane with a fresh instance of the provider's table data class before it is
        // used.
        Reflect.on(pane).call("populateBean", provider.classForInitTableData().newInstance());
        return pane;
    }

    private static List<String> connections(Object pane) {
        Reflect panel = Reflect.on(pane).field("connectionPanel");
        List<String> names = new ArrayList<>();
        // Reads each connection name by index, up to the count the panel reports.
        for (int i = 0; i < panel.call("getConnectionSize").<Integer>get(); i++) {
            names.add(panel.call("getConnection", i).get());
        }
        return names;
    }

    private static Object cell(Object preview) {
        // Reads the first row and first column of the preview's table model.
        TableModel model = Reflect.on(preview).field("table").<JTable>get().getModel();
        return model.getValueAt(0, 0);
    }
}
