// Stand-in for the host's class lookup.
package com.fr.invoke;

public final class ClassFactory {

    private static final ClassFactory INSTANCE = new ClassFactory();

    public static ClassFactory getInstance() {
        return INSTANCE;
    }

    public Class<?> classForName(String className) throws ClassNotFoundException {
        return Class.forName(className, true, ClassFactory.class.getClassLoader());
    }
}
