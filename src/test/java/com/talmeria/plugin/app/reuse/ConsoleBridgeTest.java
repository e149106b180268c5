package com.talmeria.plugin.app.reuse;

import com.fr.design.mainframe.DesignerContext;
import com.fr.host.Launcher;
import com.teamdev.jxbrowser.view.swing.BrowserView;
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

    @Test
    void aConsoleCallInTheResourceCentreReachesTheDesignRecorder() throws Exception {
        ReuseFixture.serverUrl();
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
        Launcher.load(new File("target/classes"));
        SwingUtilities.invokeAndWait(() -> {
            JMenu server = DesignerContext.getDesignerFrame().getJMenuBar().getMenu(1);
            for (Component item : server.getMenuComponents()) {
                if (item instanceof JMenuItem && ((JMenuItem) item).getText().contains("Resource")) {
                    ((JMenuItem) item).doClick();
                }
            }
        });
        BrowserView view = null;
        for (int i = 0; i < 200 && view == null; i++) {
            Thread.sleep(100);
            for (Window window : Window.getWindows()) {
                view = window.isShowing() && find(window, BrowserView.class) != null ? find(window, BrowserView.class) : view;
            }
        }
        assertNotNull(view, "the resource centre opens");
        JTextField line = find(view, JTextField.class);
        JTextArea output = find(view, JTextArea.class);
        SwingUtilities.invokeAndWait(() -> {
            line.setText("JSCallJavaBridge.recordFocusPoint(\"fp1\", {\"step\": \"open\"})");
            line.postActionEvent();
        });
        for (int i = 0; i < 100 && !output.getText().endsWith("null\n"); i++) {
            Thread.sleep(100);
        }
        assertFalse(output.getText().contains("Error"), output.getText());
        assertTrue(logged.stream().anyMatch(m -> m.contains("fp1") && m.contains("\"step\":\"open\"")), logged.toString());
    }

}
