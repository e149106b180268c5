/*
 * Static holder for export-flow state shared across classes: the open dialogs, the export page's
 * JS object, a pending clear-metrics callback and a five-thread pool created on demand.
 * setExportShowJsObject must come before setClearAppMetrics, because the callback wrapper is built
 * from the stored JS object. doClearExportMetrics runs the callback once on the pool and then
 * drops it. destroyIfClose nulls every UI reference but leaves the pool alone. stop shuts the pool
 * down, and the next getExecutorService call creates a new one.
 */
package com.talmeria.plugin.app.reuse.ui.pane.export;

import com.fr.concurrent.FineExecutors;
import com.fr.concurrent.NamedThreadFactory;
import com.fr.design.bridge.exec.JSExecutor;
import com.fr.design.dialog.UIDialog;
import com.fr.design.jxbrowser.BrowserExecutor;
import com.teamdev.jxbrowser.js.JsFunction;
import com.teamdev.jxbrowser.js.JsObject;

import java.util.concurrent.ExecutorService;

public class ReuseDesignerContext {

    private static ReuseExportShowDialog exportShowDialog;
    private static JSExecutor clearExportMetrics;
    private static JsObject exportShowJsObject;
    private static ReuseDataMaskDialog dataMaskDialog;
    private static UIDialog currentDialog;
    private static ExecutorService executorService;

    public static void start() {
        if (executorService == null) {
            // A fixed pool of 5 threads, named after this class. It is created only when none
            // exists, so repeated start calls reuse it.
            executorService = FineExecutors.newFixedThreadPool(5, new NamedThreadFactory(ReuseDesignerContext.class.getName()));
        }
    }

    public static void stop() {
        if (executorService != null) {
            executorService.shutdown();
            executorService = null;
        }
    }

    public static void setClearAppMetrics(JsFunction clearAppMetrics) {
        // Wraps the function with whatever JS object is stored at this moment, so the order of the
        // setter calls matters.
        ReuseDesignerContext.clearExportMetrics = BrowserExecutor.create(exportShowJsObject, clearAppMetrics);
    }

    public static void setExportShowJsObject(JsObject jsObject) {
        exportShowJsObject = jsObject;
    }

    public static void doClearExportMetrics() {
        JSExecutor clear = clearExportMetrics;
        if (clear != null) {
            // The clear runs off the calling thread on the handle read here, then drops the field.
            getExecutorService().execute(() -> {
                // The callback is invoked with an empty string argument.
                clear.executor("");
                clearExportMetrics = null;
            });
        }
    }

    public static ExecutorService getExecutorService() {
        // Calls start first, so a pool that stop shut down is recreated here.
        start();
        return executorService;
    }

    public static void setDataMaskDialog(ReuseDataMaskDialog dataMaskDialog) {
        ReuseDesignerContext.dataMaskDialog = dataMaskDialog;
    }

    public static ReuseDataMaskDialog getDataMaskDialog() {
        return dataMaskDialog;
    }

    public static void setExportShowDialog(ReuseExportShowDialog exportShowDialog) {
        ReuseDesignerContext.exportShowDialog = exportShowDialog;
    }

    public static ReuseExportShowDialog getExportShowDialog() {
        return exportShowDialog;
    }

    public static UIDialog getCurrentDialog() {
        return currentDialog;
    }

    public static void setCurrentDialog(UIDialog currentDialog) {
        ReuseDesignerContext.currentDialog = currentDialog;
    }

    /**
     * Releases only the dialog and JS references. The thread pool keeps running until stop is
     * called.
     */
    public static void destroyIfClose() {
        clearExportMetrics = null;
        exportShowJsObject = null;
        currentDialog = null;
        dataMaskDialog = null;
        exportShowDialog = null;
    }

}
