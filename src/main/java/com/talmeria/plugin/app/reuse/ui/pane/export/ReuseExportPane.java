/*
 * A browser pane that shows the export page. It returns no base bridge. Instead, initListener
 * installs an inject-JS callback that first runs any callback registered earlier, then puts a
 * ReuseAppExportBridge on each injected frame's window under "ReuseHelper", and finally loads the
 * export URL. On dispose the pane calls settle on the shared ReuseCenterJsObject after the base
 * cleanup.
 */
package com.talmeria.plugin.app.reuse.ui.pane.export;

import com.fr.plugin.wysiwyg.preview.AbstractBrowserPane;
import com.talmeria.plugin.app.reuse.ui.pane.export.bean.ReuseCenterJsObject;
import com.talmeria.plugin.app.reuse.ui.pane.export.bridge.ReuseAppExportBridge;
import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.callback.InjectJsCallback;
import com.teamdev.jxbrowser.frame.Frame;
import com.teamdev.jxbrowser.js.JsObject;

import java.util.Optional;

import org.jetbrains.annotations.Nullable;

public class ReuseExportPane extends AbstractBrowserPane {

    private final ReuseCenterJsObject rcJsObject;

    @Override
    protected Object createJSCallJavaBridge() {
        // Returns null, so no bridge comes from the base class. The helper object is attached in
        // initListener instead.
        return null;
    }

    @Override
    protected String htmlPath() {
        return ReuseDesignerExportUtils.getExportUrl();
    }

    @Override
    protected String title4PopupWindow() {
        return "Export";
    }

    public ReuseExportPane(ReuseCenterJsObject rcJsObject) {
        this.rcJsObject = rcJsObject;
    }

    @Override
    protected void initListener() {
        Browser browser = browserView.getBrowser();
        // Captures the callback registered earlier before replacing it, so that callback still
        // runs first on every injection.
        Optional<InjectJsCallback> superCallback = browser.get(InjectJsCallback.class);
        browser.set(InjectJsCallback.class, new InjectJsCallback() {
            @Nullable
            @Override
            public Response on(Params params) {
                superCallback.ifPresent(callback -> callback.on(params));

                Frame frame = params.frame();
                // Runs for each injected frame, so every frame's window gets its own bridge bound
                // to the same rcJsObject.
                JsObject window = (JsObject) frame.executeJavaScript("window");
                window.putProperty("ReuseHelper", new ReuseAppExportBridge(window, rcJsObject));
                return Response.proceed();
            }
        });

        // The callback is installed before the URL loads, so the first page already finds
        // ReuseHelper on window.
        browser.navigation().loadUrl(ReuseDesignerExportUtils.getExportUrl());
    }

    @Override
    public void dispose() {
        super.dispose();
        // Called after the base dispose, so the shared JS object is settled only once the browser
        // pane has been torn down.
        rcJsObject.settle();
    }

}
