/*
 * Loads classes and resources for shared app code from a set of URLs, with the plugin loader's
 * parent as its parent, so the plugin's own loader is skipped in normal delegation. Every class
 * returned from loadClass is cached by name. Classes in a few preferred packages are looked up in
 * its own URLs first, and anything not found there is asked of the plugin context. Resources
 * follow the same own-URLs-then-context order. release drops the cache and the context, so it must
 * be the last call.
 */
package com.talmeria.plugin.app.reuse;

import com.fr.plugin.context.PluginContext;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppShareClassLoader extends URLClassLoader {
    private PluginContext parentContext;
    private Map<String, Class<?>> pluginLoadedClasses;

    /**
     * Prefix match on the full class name, so "org.h2.Driver" is searched locally first while
     * "org.h2x.Foo" is not.
     */
    private static final String[] PREFER_PACKAGES = {"org.h2.",
            "okhttp3.",
            "okio."};

    public void release() {
        pluginLoadedClasses.clear();
        pluginLoadedClasses = null;
        parentContext = null;
    }

    public AppShareClassLoader(URL[] urls, PluginContext parentContext, ClassLoader pluginClassLoader) {
        super(urls, pluginClassLoader.getParent());
        this.parentContext = parentContext;
        pluginLoadedClasses = new ConcurrentHashMap<>();
    }

    @Override
    public Class<?> loadClass(String name) throws ClassNotFoundException {
        Class<?> pluginLoadedClass = findPluginLoadedClass(name);
        if (null != pluginLoadedClass) {
            return pluginLoadedClass;
        }
        // Only a found class is cached; a ClassNotFoundException leaves the map unchanged, so a
        // later call retries.
        pluginLoadedClass = loadClassByLoadedOrParent(name);
        addPluginLoadedClass(name, pluginLoadedClass);
        return pluginLoadedClass;
    }

    private Class<?> loadClassByLoadedOrParent(String name) throws ClassNotFoundException {
        Class<?> loadedClass = findLoadedClass(name);
        if (loadedClass == null && Arrays.stream(PREFER_PACKAGES).anyMatch(name::startsWith)) {
            loadedClass = findClass(name);
        }
        if (loadedClass != null) {
            return loadedClass;
        }
        return super.loadClass(name);
    }

    private Class<?> findPluginLoadedClass(String name) {
        return pluginLoadedClasses.get(name);
    }

    private void addPluginLoadedClass(String name, Class<?> clazz) {
        if (name != null && clazz != null) {
            pluginLoadedClasses.put(name, clazz);
        }
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        URL url = findResource(name);
        try {
            if (url == null) {
                return null;
            }
            URLConnection urlConnection = url.openConnection();
            // Caching off so each read opens a fresh connection rather than sharing a cached jar
            // handle.
            urlConnection.setUseCaches(false);
            return urlConnection.getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        Class<?> result = null;
        try {
            result = super.findClass(name);
        } catch (Exception e) {
            // ignore
        }
        // Reached when the own URLs yield nothing; failures there were swallowed so that the
        // context lookup still gets a turn.
        try {
            if (result == null) {
                result = parentContext.classForNameWithoutInitialize(name);
            }
        } catch (Exception e) {
            throw new ClassNotFoundException(name, e);
        }
        if (result == null) {
            throw new ClassNotFoundException(name);
        }
        return result;
    }

    @Override
    public URL findResource(String name) {
        URL url = super.findResource(name);
        if (url == null) {
            url = parentContext.getResource(name);
        }
        return url;
    }

    @Override
    public Enumeration<URL> findResources(String name) throws IOException {
        Enumeration<URL> urls = super.findResources(name);
        // The context's resources are used only when the own URLs return none; the two lists are
        // never merged.
        if (urls.hasMoreElements()) {
            return urls;
        }
        return parentContext.getResources(name);
    }
}
