/*
 * Prepares a designer workspace with TemplateOpenTest.workspace and sets host.export.enable to
 * false before loading the plug-in. It then reads the designer's menu bar and checks that the
 * first menu's "Export Package" item is hidden while "New dashboard" stays visible, and that the
 * third menu is "Data" with "App Data" as its first item.
 */
package com.talmeria.plugin.app.reuse;

import com.fr.design.mainframe.DesignerContext;
import com.fr.host.Launcher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import java.awt.Component;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TemplateMenuTest {

    @Test
    void exportEnableFalseHidesExportPackageAndTheDataMenuListsTheAppTableData(@TempDir File dir) throws Exception {
        TemplateOpenTest.workspace(dir);
        System.setProperty("host.export.enable", "false");
        Launcher.load(new File("target/classes"));
        JMenuBar bar = DesignerContext.getDesignerFrame().getJMenuBar();

        // Maps item text to visibility. Only JMenuItem components are kept, so separators drop
        // out, and an absent text gives null, which fails when the assertions unbox it.
        Map<String, Boolean> file = new HashMap<>();
        for (Component item : bar.getMenu(0).getMenuComponents()) {
            if (item instanceof JMenuItem) {
                file.put(((JMenuItem) item).getText(), item.isVisible());
            }
        }
        assertFalse(file.get("Export Package"), file.toString());
        assertTrue(file.get("New dashboard"));
        JMenu data = bar.getMenu(2);
        assertEquals("Data", data.getText());
        assertEquals("App Data", data.getItem(0).getText());
    }
}
