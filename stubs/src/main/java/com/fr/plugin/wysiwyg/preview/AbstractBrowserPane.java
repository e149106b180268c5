// Stand-in for the dashboard plug-in's browser pane: once shown, loads htmlPath() with the bridge on window.
package com.fr.plugin.wysiwyg.preview;

import com.fr.design.dialog.BasicPane;
import com.fr.design.utils.BrowseUtils;
import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.callback.InjectJsCallback;
import com.teamdev.jxbrowser.js.JsFunction;
import com.teamdev.jxbrowser.js.JsObject;
import com.teamdev.jxbrowser.view.swing.BrowserView;

import java.awt.BorderLayout;
import java.util.Optional;

public abstract class AbstractBrowserPane extends BasicPane {
    private static final String BRIDGE = "JSCallJavaBridge";
    protected final BrowserView browserView = new BrowserView(new Browser());
    private boolean loaded;

    protected AbstractBrowserPane() {
        setLayout(new BorderLayout());
        add(browserView, BorderLayout.CENTER);
    }

    protected abstract Object createJSCallJavaBridge();

    protected abstract String htmlPath();

    protected abstract void initListener();

    @Override
    public void addNotify() {
        super.addNotify();
        if (!loaded) {
            loaded = true;
            Object bridge = createJSCallJavaBridge();
            if (bridge != null) {
                onWindow(window -> window.putProperty(BRIDGE, bridge));
            }
            initListener();
            browserView.getBrowser().navigation().loadUrl(htmlPath());
        }
    }

    protected void setCreatePopupCallback() {
        onWindow(window -> window.putProperty("open", (JsFunction) (self, args) -> {
            BrowseUtils.browser(String.valueOf(args[0]));
            return null;
        }));
    }

    private void onWindow(java.util.function.Consumer<JsObject> action) {
        Browser browser = browserView.getBrowser();
        Optional<InjectJsCallback> previous = browser.get(InjectJsCallback.class);
        browser.set(InjectJsCallback.class, params -> {
            previous.ifPresent(callback -> callback.on(params));
            action.accept((JsObject) params.frame().executeJavaScript("window"));
            return InjectJsCallback.Response.proceed();
        });
    }

    public void dispose() {
        remove(browserView);
    }
}
