// Stand-in for the dashboard plug-in's DuchampTemplateHelper.
package com.fr.plugin.wysiwyg;

import com.fr.plugin.wysiwyg.component.JSONWidget;
import com.fr.plugin.wysiwyg.component.Store;

import java.io.InputStream;
import java.util.function.Consumer;

public class DuchampTemplateHelper {
    public static void traversalJSONWidget(Store store, Consumer<JSONWidget> consumer) {
        if (store != null) {
            store.forEach(consumer);
        }
    }

    public static void applyReuseTpl2CurrentTpl(DuchampTemplate template, InputStream editorTpl) {
        throw new UnsupportedOperationException();
    }
}
