/*
 * Drives the designer's Swing UI end to end to check the resource centre's JavaScript-to-Java
 * bridge. Each test types a script into a browser view's console field through enter, then polls
 * its output area through output. resourceCentre waits for the centre's BrowserView to show. One
 * test follows a recordFocusPoint call into the com.fr log, the other a page's open request into
 * the centre's registered callback.
 */
package com.talmeria.plugin.app.reuse;

import com.fr.design.mainframe.DesignerContext;
import com.fr.host.Launcher;
import com.fr.plugin.wysiwyg.DesignerUtils;
import com.teamdev.jxbrowser.view.swing.BrowserView;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static com.talmeria.plugin.app.reuse.ReuseFixture.find;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConsoleBridgeTest {

    @BeforeAll
    static void load() throws Exception {
        ReuseFixture.serverUrl();
        Launcher.load(new File("target/classes"));
    }

    @Test
    void aConsoleCallInTheResourceCentreReachesTheDesignRecorder() throws Exception {
        // Copy-on-write, because the handler may add from another thread while the assertion
        // streams over the list.
        List<String> logged = new CopyOnWriteArrayList<>();
        Logger.getLogger("com.fr").addHandler(new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        // Menu index 1 is taken as the server menu; every item whose text contains Resource is
        // clicked, on the event thread as Swing requires.
        SwingUtilities.invokeAndWait(() -> {
            JMenu server = DesignerContext.getDesignerFrame().getJMenuBar().getMenu(1);
            for (Component item : server.getMenuComponents()) {
                if (item instanceof JMenuItem && ((JMenuItem) item).getText().contains("Resource")) {
                    ((JMenuItem) item).doClick();
                }
            }
        });
        BrowserView view = resourceCentre();
        enter(view, "JSCallJavaBridge.recordFocusPoint(\"fp1\", {\"step\": \"open\"})");
        // Waits for the tail of the echoed script, then a newline and null, the console's result
        // of the call.
        String output = output(view, "\"open\"})\nnull");
        assertFalse(output.contains("Error"), output);
        // The match expects "step":"open" without the space the script has.
        assertTrue(logged.stream().anyMatch(m -> m.contains("fp1") && m.contains("\"step\":\"open\"")), logged.toString());
    }

    @Test
    void theTemplatePageSwitchesTheTypeOfTheResourceCentreThroughItsRegisteredCallback() throws Exception {
        DesignerUtils.createNewJDuchamp();
        SwingUtilities.invokeAndWait(() -> DesignerContext.getDesignerFrame().pack());
        BrowserView page = find(DesignerContext.getDesignerFrame(), BrowserView.class);
        enter(page, "JSCallJavaBridge.openReuseCenterDialog(\"fvs\")");
        BrowserView centre = resourceCentre();
        // Registers onToggle under toggleResourceType; waiting for the echoed call and its null
        // result makes sure it ran before the page asks again.
        enter(centre, "JSCallJavaBridge.registerReuseIpc({\"toggleResourceType\": onToggle})");
        output(centre, "onToggle})\nnull");

        // A second open request while the centre is showing must arrive in the centre as a call of
        // the registered callback with the type, onToggle("fvs").
        enter(page, "JSCallJavaBridge.openReuseCenterDialog(\"fvs\")");
        assertTrue(output(centre, "onToggle(\"fvs\")").contains("onToggle(\"fvs\")"));
    }

    private static BrowserView resourceCentre() throws InterruptedException {
        BrowserView view = null;
        // Up to 200 tries 100 ms apart, about 20 seconds. A whole pass over the windows runs
        // before the null check, and a window that does not match keeps the view found so far, so
        // the last showing window with a BrowserView wins.
        for (int i = 0; i < 200 && view == null; i++) {
            Thread.sleep(100);
            for (Window window : Window.getWindows()) {
                view = window.isShowing() && find(window, BrowserView.class) != null ? find(window, BrowserView.class) : view;
            }
        }
        assertNotNull(view, "the resource centre opens");
        return view;
    }

    private static void enter(BrowserView view, String script) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The console is the view's text field; posting its action event is what submits the
            // script.
            find(view, JTextField.class).setText(script);
            find(view, JTextField.class).postActionEvent();
        });
    }

    private static String output(BrowserView view, String text) throws InterruptedException {
        JTextArea output = find(view, JTextArea.class);
        // At most 100 waits of 100 ms; the whole text is returned even on timeout, so callers
        // assert on it themselves.
        for (int i = 0; i < 100 && !output.getText().contains(text); i++) {
            Thread.sleep(100);
        }
        return output.getText();
    }
}
