// Stand-in for the browser library's Swing view: an empty page over the loaded address, the output and a one-line
// console that runs calls on the main frame.
package com.teamdev.jxbrowser.view.swing;

import com.teamdev.jxbrowser.browser.Browser;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import java.awt.BorderLayout;
import java.util.function.Consumer;

public class BrowserView extends JPanel {
    private final Browser browser;
    private final JTextField address = new JTextField();
    private final JTextArea output = new JTextArea(8, 60);
    private final JTextField line = new JTextField();

    public BrowserView(Browser browser) {
        super(new BorderLayout());
        this.browser = browser;
        output.setEditable(false);
        address.setEditable(false);
        JPanel console = new JPanel(new BorderLayout());
        console.add(new JScrollPane(output), BorderLayout.CENTER);
        console.add(line, BorderLayout.SOUTH);
        console.add(address, BorderLayout.NORTH);
        add(console, BorderLayout.SOUTH);
        Consumer<String> print = text -> SwingUtilities.invokeLater(() -> output.append(text + "\n"));
        browser.setConsole(print);
        browser.setAddressListener(address::setText);
        // JxBrowser's own view has no such console; here each Enter runs the text on a new thread
        // and prints the result or the exception message.
        line.addActionListener(e -> {
            String script = line.getText();
            line.setText("");
            print.accept("> " + script);
            new Thread(() -> {
                try {
                    print.accept(String.valueOf(browser.mainFrame().orElseThrow(() -> new IllegalStateException("no page"))
                            .executeJavaScript(script)));
                } catch (RuntimeException ex) {
                    print.accept("Error: " + ex.getMessage());
                }
            }, "console").start();
        });
    }

    public Browser getBrowser() {
        return browser;
    }
}
