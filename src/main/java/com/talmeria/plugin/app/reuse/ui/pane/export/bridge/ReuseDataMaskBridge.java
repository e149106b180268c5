package com.talmeria.plugin.app.reuse.ui.pane.export.bridge;

import com.fr.json.revise.EmbedJson;
import com.talmeria.plugin.app.reuse.ui.pane.export.ReuseDesignerContext;
import com.talmeria.plugin.app.reuse.ui.pane.export.ReuseExportFrontContext;
import com.teamdev.jxbrowser.js.JsAccessible;
import com.teamdev.jxbrowser.js.JsObject;

import java.util.HashMap;
import java.util.Objects;

import javax.swing.SwingUtilities;

/**
 * window.ReuseHelper of the data-mask page, for the export with the given id and data.
 */
public class ReuseDataMaskBridge {

    private final JsObject window;
    private final String exportId;
    private final String data;

    public ReuseDataMaskBridge(JsObject window, String exportId, String data) {
        this.window = window;
        this.exportId = exportId;
        this.data = data;
    }

    @JsAccessible
    public String getExportId() {
        return exportId;
    }

    @JsAccessible
    public String getData() {
        return data;
    }

    /**
     * Saves the masks (JSON: table full name to column to mask rule) for this export; an export
     * that is no longer the current one keeps nothing.
     */
    @JsAccessible
    @SuppressWarnings("unchecked")
    public boolean saveMasks(String masks) {
        if (!Objects.equals(exportId, ReuseExportFrontContext.getInstance().getExportId())) {
            return false;
        }
        ReuseExportFrontContext.getInstance().getMasks().putAll(EmbedJson.decodeValue(masks, HashMap.class));
        return true;
    }

    /**
     * Closes the mask page; the export page is the current dialog again.
     */
    @JsAccessible
    public void close() {
        SwingUtilities.invokeLater(() -> {
            if (ReuseDesignerContext.getCurrentDialog() != null) {
                ReuseDesignerContext.getCurrentDialog().dispose();
            }
            ReuseDesignerContext.setDataMaskDialog(null);
            ReuseDesignerContext.setCurrentDialog(ReuseDesignerContext.getExportShowDialog());
        });
    }
}
