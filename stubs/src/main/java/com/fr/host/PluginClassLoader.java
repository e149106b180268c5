// Stand-in for the host's plug-in class loader: the plug-in's own classes first, then its parent field.
package com.fr.host;

import java.net.URL;
import java.net.URLClassLoader;

public class PluginClassLoader extends URLClassLoader {

    private ClassLoader parent;

    public PluginClassLoader(URL[] urls, ClassLoader parent) {
        super(urls, parent);
        this.parent = parent;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> found = findLoadedClass(name);
            if (found == null && !name.startsWith("java.")) {
                try {
                    found = findClass(name);
                } catch (ClassNotFoundException e) {
                    found = null;
                }
            }
            if (found == null) {
                found = parent.loadClass(name);
            }
            if (resolve) {
                resolveClass(found);
            }
            return found;
        }
    }
}
