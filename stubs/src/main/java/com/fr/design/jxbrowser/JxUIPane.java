// Stand-in for the host's JxUIPane: a browser pane that binds Java objects to each page's window.
package com.fr.design.jxbrowser;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.callback.InjectJsCallback;
import com.teamdev.jxbrowser.js.JsObject;
import com.teamdev.jxbrowser.view.swing.BrowserView;

import java.awt.BorderLayout;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import javax.swing.JPanel;

public class JxUIPane<T> extends JPanel {
    private final BrowserView browserView = new BrowserView(new Browser());

    private JxUIPane(Map<String, Function<JsObject, Object>> bindings) {
        super(new BorderLayout());
        add(browserView, BorderLayout.CENTER);
        browserView.getBrowser().set(InjectJsCallback.class, params -> {
            JsObject window = (JsObject) params.frame().executeJavaScript("window");
            bindings.forEach((name, factory) -> window.putProperty(name, factory.apply(window)));
            return InjectJsCallback.Response.proceed();
        });
    }

    public void redirect(String url) {
        browserView.getBrowser().navigation().loadUrl(url);
    }

    public static class Builder {
        private final Map<String, Function<JsObject, Object>> bindings = new LinkedHashMap<>();

        public Builder bindWindow(String name, Function<JsObject, Object> factory) {
            bindings.put(name, factory);
            return this;
        }

        public <T> JxUIPane<T> build() {
            return new JxUIPane<>(new LinkedHashMap<>(bindings));
        }
    }
}
