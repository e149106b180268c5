/*
 * Clicks the "New dashboard" menu item of a loaded designer, then reflectively calls the new
 * editor's JavaScript bridge, passing selectAppliedDir a Java JsFunction that records each folder
 * it resolves. Each call opens a chooser dialog that waitForDialog finds by polling the open
 * windows. The test confirms or cancels the dialog on the Swing thread, then queues an empty task
 * and waits for it, so that work queued before it has run before the recorded list is read. The
 * host.remote properties switch the chooser to the remote case.
 */
package com.talmeria.plugin.app.reuse;

import com.fr.design.file.HistoryTemplateListCache;
import com.fr.design.file.TemplateDirTreePane;
import com.fr.design.gui.itree.filetree.TemplateDirTree;
import com.fr.design.mainframe.DesignerContext;
import com.fr.host.Launcher;
import com.fr.invoke.Reflect;
import com.fr.plugin.wysiwyg.report.JDuchamp;
import com.teamdev.jxbrowser.js.JsFunction;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import java.awt.Window;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TemplateNewTest {

    @Test
    void newDashboardOpensTheNewPaneWhoseChooserGivesTheConfirmedFolderOnly(@TempDir File dir) throws Exception {
        TemplateOpenTest.workspace(dir);
        Launcher.load(new File("target/classes"));
        JMenuItem item = (JMenuItem) DesignerContext.getDesignerFrame().getJMenuBar().getMenu(0).getMenuComponent(0);
        assertEquals("New dashboard", item.getText());
        // The click runs on the Swing thread and the test waits for it to finish.
        SwingUtilities.invokeAndWait(item::doClick);

        JDuchamp current = (JDuchamp) HistoryTemplateListCache.getInstance().getCurrentEditingTemplate();
        // The first new dashboard in this workspace is named "New Dashboard1.fvs" under
        // reportlets.
        assertEquals("reportlets/New Dashboard1.fvs", current.getEditingFILE().getPath());
        // The bridge comes from the first component of the editor pane, through its
        // createJSCallJavaBridge method.
        Object bridge = Reflect.on(current.getEditPane().getComponent(0)).call("createJSCallJavaBridge").get();
        assertEquals("NewTemplateJSCallJavaBridge", bridge.getClass().getSimpleName());

        // A thread-safe list, since entries may be added from a thread other than the test's.
        List<Object> chosen = new CopyOnWriteArrayList<>();
        JsFunction resolve = (self, args) -> chosen.add(args[0]);
        Reflect.on(bridge).call("selectAppliedDir", resolve);
        JDialog chooser = waitForDialog();
        SwingUtilities.invokeAndWait(() -> {
            TemplateDirTree tree = TemplateDirTreePane.getInstance().getTemplateDirTree();
            // Selecting tree row 1 and confirming resolves "reportlets/app1".
            tree.setSelectionRow(1);
            ReuseFixture.button(chooser, "Confirm").doClick();
        });
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("reportlets/app1", chosen.get(0));

        Reflect.on(bridge).call("selectAppliedDir", resolve);
        JDialog again = waitForDialog();
        // Cancel resolves nothing, so the list still holds one entry.
        SwingUtilities.invokeAndWait(() -> ReuseFixture.button(again, "Cancel").doClick());
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, chosen.size());

        // Remote, not root: nothing picked gives the first folder of the user's design authority, or none.
        System.setProperty("host.remote", "true");
        // The authorities hold a file path and then a folder. The expected "reportlets/plain"
        // shows the .fvs entry is passed over in favour of the folder.
        System.setProperty("host.remote.root", "bob");
        System.setProperty("host.remote.authorities", "reportlets/app2/main.fvs,reportlets/plain");
        Reflect.on(bridge).call("selectAppliedDir", resolve);
        JDialog remote = waitForDialog();
        // Confirmed without any selection.
        SwingUtilities.invokeAndWait(() -> ReuseFixture.button(remote, "Confirm").doClick());
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("reportlets/plain", chosen.get(1));

        // With no authorities, Confirm opens an alert over the chooser.
        System.setProperty("host.remote.authorities", "");
        Reflect.on(bridge).call("selectAppliedDir", resolve);
        JDialog denied = waitForDialog();
        // invokeLater rather than invokeAndWait, so the test thread stays free to find and close
        // the alert while the click may still be blocked inside it.
        SwingUtilities.invokeLater(() -> ReuseFixture.button(denied, "Confirm").doClick());
        // The chooser is excluded so that the search finds the alert.
        JDialog alert = waitForDialog(denied);
        SwingUtilities.invokeAndWait(alert::dispose);
        SwingUtilities.invokeAndWait(() -> { });
        // After the alert closes, the chooser is still open.
        assertTrue(denied.isShowing());
        SwingUtilities.invokeAndWait(() -> ReuseFixture.button(denied, "Cancel").doClick());
        // The refused confirm and the later cancel both added nothing.
        assertEquals(2, chosen.size());
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), and returns the first showing JDialog that
     * is not among the windows passed in. If none appears it throws an AssertionError.
     */
    private static JDialog waitForDialog(Window... shown) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && !Arrays.asList(shown).contains(window)) {
                    return (JDialog) window;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog");
    }

}
