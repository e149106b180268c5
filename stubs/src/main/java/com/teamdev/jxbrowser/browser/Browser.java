// Stand-in for the browser library's Browser: keeps its URL (told to the address listener), callbacks, main frame and console, renders nothing.
package com.teamdev.jxbrowser.browser;

import com.teamdev.jxbrowser.browser.callback.InjectJsCallback;
import com.teamdev.jxbrowser.frame.Frame;
import com.teamdev.jxbrowser.js.JsObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

public class Browser {
    private final Map<Class<?>, Object> callbacks = new HashMap<>();
    private final Navigation navigation = new Navigation();
    private String url = "about:blank";
    private Frame mainFrame;
    private Consumer<String> console = System.out::println;
    private Consumer<String> addressListener = address -> { };

    public String url() {
        return url;
    }

    public <C> void set(Class<C> type, C callback) {
        callbacks.put(type, callback);
    }

    public <C> Optional<C> get(Class<C> type) {
        return Optional.ofNullable(type.cast(callbacks.get(type)));
    }

    public Optional<Frame> mainFrame() {
        return Optional.ofNullable(mainFrame);
    }

    public void setConsole(Consumer<String> console) {
        this.console = console;
    }

    public void setAddressListener(Consumer<String> addressListener) {
        this.addressListener = addressListener;
    }

    public Navigation navigation() {
        return navigation;
    }

    public final class Navigation {
        private Navigation() {
        }

        /**
         * In this stub, loading fetches and renders nothing, unlike JxBrowser, which loads the
         * page in Chromium. It only records the URL, tells the address listener, makes a frame
         * whose window is an empty object, and runs any InjectJsCallback at once.
         */
        public void loadUrl(String url) {
            Browser.this.url = url;
            addressListener.accept(url);
            Frame frame = new Frame(new JsObject(), line -> console.accept(line));
            mainFrame = frame;
            get(InjectJsCallback.class).ifPresent(callback -> callback.on(new InjectJsCallback.Params(frame)));
        }
    }
}
