// Stand-in for the host's reflection helper.
package com.fr.invoke;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Reflect {

    private final Object object;
    private final Class<?> type;

    private Reflect(Object object, Class<?> type) {
        this.object = object;
        this.type = type;
    }

    public static Reflect on(Class<?> clazz) {
        return new Reflect(null, clazz);
    }

    public static Reflect on(Object object) {
        return new Reflect(object, object == null ? null : object.getClass());
    }

    public static Reflect on(String className, ClassLoader loader) {
        try {
            return on(Class.forName(className, true, loader));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) (object == null ? type : object);
    }

    public Reflect field(String name) {
        try {
            return on(field0(name).get(object));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public Reflect set(String name, Object value) {
        try {
            field0(name).set(object, value);
            return this;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public Reflect call(String name, Object... args) {
        for (Method method : methods()) {
            if (method.getName().equals(name) && fits(method.getParameterTypes(), args)) {
                try {
                    method.setAccessible(true);
                    return on(method.invoke(object, args));
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException(new NoSuchMethodException(type.getName() + "." + name));
    }

    private Field field0(String name) {
        for (Class<?> t = type; t != null; t = t.getSuperclass()) {
            try {
                Field field = t.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalStateException(new NoSuchFieldException(type.getName() + "." + name));
    }

    private List<Method> methods() {
        List<Method> methods = new ArrayList<>(Arrays.asList(type.getMethods()));
        for (Class<?> t = type; t != null; t = t.getSuperclass()) {
            methods.addAll(Arrays.asList(t.getDeclaredMethods()));
        }
        return methods;
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i].isPrimitive() ? MethodType.methodType(types[i]).wrap().returnType() : types[i];
            if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
