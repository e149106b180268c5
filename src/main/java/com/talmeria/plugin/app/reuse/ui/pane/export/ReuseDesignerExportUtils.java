/*
 * Helpers for the export UI. They build the export and data-mask page URLs from the designer's web
 * base path, scale pixel sizes by the UI scale factor, and collect dataset parameter values
 * through a parameter dialog.
 */
package com.talmeria.plugin.app.reuse.ui.pane.export;

import com.bulenkov.iconloader.util.JBUI;
import com.fr.design.dialog.DialogActionAdapter;
import com.talmeria.plugin.app.reuse.extension.data.embedded.bean.TemplateDSParamsBean;
import com.talmeria.plugin.app.reuse.utils.fvs.DesignerPreviewUtils;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReuseDesignerExportUtils {

    /**
     * Read once when the class loads, so later changes to the UI scale are not seen by uiScale.
     */
    private static final float DEFAULT_SCALE = JBUI.scale(1f);


    public static final String EXPORT_PATH = "/com/talmeria/plugin/app/reuse/export/index.html";
    public static final String DATA_MASK_PATH = "/com/talmeria/plugin/app/reuse/maskexport/index.html";

    public static String getExportUrl() {
        // Gives
        // "<base>/view/report?op=resource&resource=/com/talmeria/plugin/app/reuse/export/index.html&isEdit=true".
        return String.format("%s%s?op=resource&resource=%s&%s=true", DesignerPreviewUtils.getWebBrowserPath(), "/view/report", EXPORT_PATH, "isEdit");

    }

    public static String getDataMaskPath() {
        // Example: base "B" gives
        // "B/view/duchamp?op=resource&resource=/com/talmeria/plugin/app/reuse/maskexport/index.html".
        return String.format("%s%s?op=resource&resource=%s", DesignerPreviewUtils.getWebBrowserPath(), "/view/duchamp", DATA_MASK_PATH);
    }

    public static int uiScale(int value) {
        // The cast truncates toward zero. Example: a scale of 1.5 turns 445 into 667.
        return (int) (value * DEFAULT_SCALE);
    }

    public static Dimension uiScale(int width, int height) {
        return new Dimension(uiScale(width), uiScale(height));
    }

    public static boolean needShowParamsDialog(Map<String, Object> necessaryInfo) {
        // True only for a non-empty map whose "datasetParams" value is non-null. A null map throws
        // from isEmpty.
        return !necessaryInfo.isEmpty()
                && (necessaryInfo.get("datasetParams") != null);
    }


    /**
     * A "datasetParams" value that is not a List returns an empty list and shows no dialog. List
     * elements that are not TemplateDSParamsBean are skipped. The dialog is parented to the stored
     * export-show dialog. OK fills the result from managerPane.update() and Cancel empties it. The
     * list is returned once setVisible returns, so it holds values only if doOk ran by then.
     */
    public static List<TemplateDSParamsBean> showAndProcessTemplateDSParams(Map<String, Object> necessaryInfo) {
        List<TemplateDSParamsBean> result = new ArrayList<>();
        Object datasetParams = necessaryInfo.get("datasetParams");
        if (datasetParams instanceof List) {
            List<TemplateDSParamsBean> templateDSParams = new ArrayList<>();
            for (Object o : (List) datasetParams) {
                if (o instanceof TemplateDSParamsBean) {
                    templateDSParams.add((TemplateDSParamsBean) o);
                }
            }
            ReuseParameterInputManagerPane managerPane = new ReuseParameterInputManagerPane(templateDSParams);
            managerPane.showWindowWithCustomSize(ReuseDesignerContext.getExportShowDialog(), new DialogActionAdapter() {
                @Override
                public void doOk() {
                    result.addAll(managerPane.update());
                }

                @Override
                public void doCancel() {
                    result.clear();
                }
            }, ReuseDesignerExportUtils.uiScale(640, 445)).setVisible(true);
        }
        return result;
    }
}
