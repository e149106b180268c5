// Stand-in for the browser library's Frame: reads a path on the page's window, or runs one trailing call on it;
// a bare word among the arguments, at any depth, is a callback that prints its call.
package com.teamdev.jxbrowser.frame;

import com.teamdev.jxbrowser.js.JsAccessible;
import com.teamdev.jxbrowser.js.JsFunction;
import com.teamdev.jxbrowser.js.JsObject;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.StringJoiner;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Frame {
    private static final Pattern CALL = Pattern.compile("(?:(.+?)\\.)?([A-Za-z_$][\\w$]*)\\((.*)\\)", Pattern.DOTALL);
    private final JsObject window;
    private final Consumer<String> console;

    public Frame(JsObject window, Consumer<String> console) {
        this.window = window;
        this.console = console;
    }

    /**
     * Unlike JxBrowser, which runs any script in the page's JavaScript engine, this stub accepts
     * only two kinds of script: a dotted property path, or one call whose arguments parse as JSON.
     * Other scripts fail with an exception.
     */
    public Object executeJavaScript(String javaScript) {
        Matcher call = CALL.matcher(javaScript.trim());
        if (!call.matches()) {
            return value(javaScript);
        }
        Object target = call.group(1) == null ? window : value(call.group(1));
        String name = call.group(2);
        JSONArray args = new JSONArray(new JSONTokener("[" + call.group(3) + "]") {
            @Override
            public Object nextValue() {
                char first = nextClean();
                back();
                Object value = super.nextValue();
                // An unquoted word becomes a callback that prints its call to the console. In real
                // JavaScript, such a word would name a variable in scope.
                return value instanceof String && first != '"' && first != '\'' ? callback(value) : value;
            }
        });
        Object function = target instanceof JsObject ? ((JsObject) target).property(name).orElse(null) : null;
        if (function instanceof JsFunction) {
            Object[] values = new Object[args.length()];
            for (int i = 0; i < values.length; i++) {
                values[i] = convert(args.get(i), Object.class);
            }
            return ((JsFunction) function).invoke((JsObject) target, values);
        }
        for (Method method : target == null ? new Method[0] : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length()
                    && accessible(target.getClass(), method)) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < values.length; i++) {
                    values[i] = convert(args.get(i), types[i]);
                }
                try {
                    return method.invoke(target, values);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause().toString(), e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new UnsupportedOperationException("No accessible " + name + " taking " + args.length() + " arguments: " + javaScript);
    }

    private Object value(String path) {
        String[] names = path.trim().split("\\.");
        Object value = window;
        for (int i = "window".equals(names[0]) ? 1 : 0; i < names.length; i++) {
            if (!(value instanceof JsObject) || !names[i].matches("[A-Za-z_$][\\w$]*")) {
                throw new UnsupportedOperationException(path);
            }
            value = ((JsObject) value).property(names[i]).orElse(null);
        }
        return value;
    }

    private Object convert(Object value, Class<?> type) {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (type == JsFunction.class && value instanceof String) {
            return callback(value);
        }
        if (value instanceof JSONObject && type.isAssignableFrom(JsObject.class)) {
            JsObject object = new JsObject();
            for (String key : ((JSONObject) value).keySet()) {
                object.putProperty(key, convert(((JSONObject) value).get(key), Object.class));
            }
            return object;
        }
        if (type == String.class) {
            return value.toString();
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Integer.class || type == int.class) {
                return number.intValue();
            }
            if (type == Long.class || type == long.class) {
                return number.longValue();
            }
            if (type == Double.class || type == double.class) {
                return number.doubleValue();
            }
        }
        return value;
    }

    private JsFunction callback(Object name) {
        return new JsFunction() {
            @Override
            public Object invoke(JsObject self, Object... args) {
                StringJoiner text = new StringJoiner(", ", name + "(", ")");
                for (Object arg : args) {
                    text.add(arg instanceof String ? JSONObject.quote((String) arg) : String.valueOf(arg));
                }
                console.accept(text.toString());
                return null;
            }

            @Override
            public String toString() {
                return String.valueOf(name);
            }
        };
    }

    private static boolean accessible(Class<?> type, Method method) {
        if (type == null) {
            return false;
        }
        try {
            Method declared = type.getDeclaredMethod(method.getName(), method.getParameterTypes());
            if (declared.isAnnotationPresent(JsAccessible.class) || type.isAnnotationPresent(JsAccessible.class)) {
                return true;
            }
        } catch (NoSuchMethodException e) {
            // declared higher up
        }
        return accessible(type.getSuperclass(), method);
    }
}
