/*
 * Adds one page-callable method to the shared template bridge. It opens a directory chooser on the
 * Swing event thread and passes the chosen node's environment path back to the page.
 */
package com.talmeria.plugin.app.reuse.center.browser.jscalljava;

import com.fr.design.ui.util.UIUtil;
import com.fr.file.filetree.FileNode;
import com.fr.plugin.wysiwyg.report.JDuchamp;
import com.talmeria.plugin.app.reuse.ui.api.rightclick.dialog.DirectoryChooserDialog;
import com.teamdev.jxbrowser.js.JsAccessible;
import com.teamdev.jxbrowser.js.JsFunction;

public class NewTemplateJSCallJavaBridge extends BaseTemplateJSCallJavaBridge {

    public NewTemplateJSCallJavaBridge(JDuchamp duchamp) {
        super(duchamp);
    }

    @JsAccessible
    public void selectAppliedDir(JsFunction resolve) {
        UIUtil.invokeLaterIfNeeded(() -> {
            DirectoryChooserDialog dialog = new DirectoryChooserDialog();
            // Without confirmation resolve is never called; a confirmed choice with no node
            // resolves with an empty string.
            if (dialog.isConfirm()) {
                FileNode fileNode = dialog.getSelectedFileNode();
                invoke(resolve, fileNode == null ? "" : fileNode.getEnvPath());
            }
        });
    }

}
