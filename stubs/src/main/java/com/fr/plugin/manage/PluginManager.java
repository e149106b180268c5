// Stand-in for the host's plugin manager: one context per plug-in id.
package com.fr.plugin.manage;

import com.fr.plugin.api.ApiVersion;
import com.fr.plugin.basic.version.VersionIntervalType;
import com.fr.plugin.context.PluginContext;
import com.fr.plugin.context.PluginMarker;
import com.fr.plugin.context.PluginRuntime;
import com.fr.plugin.context.hotdeploy.RecoverableTask;
import com.fr.plugin.error.PluginBaseErrorCode;
import com.fr.plugin.inner.InnerEvent;
import com.fr.plugin.inner.state.SelfState;
import com.fr.plugin.injectable.PluginModule;
import com.fr.plugin.manage.control.PluginTaskCallback;
import com.fr.plugin.manage.control.PluginTaskResult;
import com.fr.plugin.observer.PluginEventTrigger;
import com.fr.plugin.observer.PluginEventType;
import com.fr.plugin.xml.PluginXml;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class PluginManager {

    private static final Map<String, Context> CONTEXTS = new ConcurrentHashMap<>();
    private static final Controller CONTROLLER = new Controller();

    private PluginManager() {
    }

    public static PluginContext getContext(String id) {
        return CONTEXTS.get(id);
    }

    public static Controller getController() {
        return CONTROLLER;
    }

    public static PluginContext register(String id, String name, String version, ClassLoader loader, List<URL> classPaths) {
        Context context = new Context(id, name, version, loader, classPaths);
        CONTEXTS.put(id, context);
        return context;
    }

    public static final class Controller {

        public void enable(PluginMarker marker, PluginTaskCallback callback) {
            callback.done(switchTo(marker, true));
        }

        public void forbid(PluginMarker marker, PluginTaskCallback callback) {
            callback.done(switchTo(marker, false));
        }

        private PluginTaskResult switchTo(PluginMarker marker, boolean run) {
            Context context = CONTEXTS.get(marker.getPluginID());
            if (context == null) {
                return PluginTaskResult.NOT_FOUND;
            }
            if (context.running != run) {
                PluginEventTrigger trigger = PluginEventTrigger.getInstance();
                if (run) {
                    context.running = true;
                    trigger.fire(PluginEventType.AfterRun, context);
                } else {
                    trigger.fire(PluginEventType.BeforeStop, context);
                    context.running = false;
                    trigger.fire(PluginEventType.AfterStop, context);
                }
            }
            return PluginTaskResult.SUCCESS;
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static final class Context implements PluginContext, PluginRuntime {

        private final String id;
        private final String name;
        private final String version;
        private final ClassLoader loader;
        private final List<URL> classPaths;
        private final PluginMarker marker;
        private final Map<String, Object> attributes = new ConcurrentHashMap<>();
        private volatile boolean running;
        private volatile int selfState;
        private volatile String switchedReason;

        Context(String id, String name, String version, ClassLoader loader, List<URL> classPaths) {
            this.id = id;
            this.name = name;
            this.version = version;
            this.loader = loader;
            this.classPaths = new ArrayList<>(classPaths);
            this.marker = new PluginMarker(id);
        }

        private Set objects(PluginModule module, String injectionName) {
            Set<Object> set = new LinkedHashSet<>();
            for (PluginModule each : module == null ? PluginModule.values() : new PluginModule[]{module}) {
                set.addAll(each.getAgent().find(id, injectionName));
            }
            return set;
        }

        public <T> Set<T> get(String injectionName) {
            return objects(null, injectionName);
        }

        public <T> Set<T> get(PluginModule module, String injectionName) {
            return objects(module, injectionName);
        }

        public Set<?> get(PluginModule module) {
            return objects(module, null);
        }

        public Set<?> get() {
            return objects(null, null);
        }

        public boolean contain(String injectionName) {
            return !objects(null, injectionName).isEmpty();
        }

        public boolean contain(PluginModule module) {
            return !objects(module, null).isEmpty();
        }

        public boolean contain(PluginModule module, String injectionName) {
            return !objects(module, injectionName).isEmpty();
        }

        public boolean isMainClass(String className) {
            for (Object o : objects(null, null)) {
                if (o.getClass().getName().equals(className)) {
                    return true;
                }
            }
            return false;
        }

        public List<URL> getClassPaths() {
            return classPaths;
        }

        public PluginMarker getMarker() {
            return marker;
        }

        // Throws UnsupportedOperationException in this stub, whereas the host's plug-in context
        // returns a PluginXml.
        public PluginXml getXml() {
            throw new UnsupportedOperationException();
        }

        public boolean isError() {
            throw new UnsupportedOperationException();
        }

        public PluginBaseErrorCode getErrorCode() {
            throw new UnsupportedOperationException();
        }

        public boolean isRunning() {
            return running;
        }

        public PluginRuntime getRuntime() {
            return this;
        }

        public <T> void putAttribute(String key, T value) {
            if (value == null) {
                attributes.remove(key);
            } else {
                attributes.put(key, value);
            }
        }

        public <T> T getAttribute(String key) {
            return (T) attributes.get(key);
        }

        public <T> void fireEngine(InnerEvent<T> event, T t) {
            event.fire(this, t);
        }

        // Throws UnsupportedOperationException in this stub, whereas the host's context runs the
        // task.
        public void executeRecoverable(RecoverableTask task) {
            throw new UnsupportedOperationException();
        }

        public void delayExecuteRecoverable(RecoverableTask task) {
            throw new UnsupportedOperationException();
        }

        public Timer newTimer() {
            return new Timer();
        }

        public Timer newTimer(boolean isDaemon) {
            return new Timer(isDaemon);
        }

        public Timer newTimer(String timerName) {
            return new Timer(timerName);
        }

        public Timer newTimer(String timerName, boolean isDaemon) {
            return new Timer(timerName, isDaemon);
        }

        public Socket newSocket() {
            return new Socket();
        }

        public Socket newSocket(Proxy proxy) {
            return new Socket(proxy);
        }

        public Socket newSocket(String host, int port) throws IOException {
            return new Socket(host, port);
        }

        public Socket newSocket(InetAddress address, int port) throws IOException {
            return new Socket(address, port);
        }

        public Socket newSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
            return new Socket(host, port, localAddress, localPort);
        }

        public ServerSocket newServerSocket() throws IOException {
            return new ServerSocket();
        }

        public ServerSocket newServerSocket(int port) throws IOException {
            return new ServerSocket(port);
        }

        public ServerSocket newServerSocket(int port, int backlog) throws IOException {
            return new ServerSocket(port, backlog);
        }

        public ServerSocket newServerSocket(int port, int backlog, InetAddress bindAddress) throws IOException {
            return new ServerSocket(port, backlog, bindAddress);
        }

        public ExecutorService newFixedThreadPool(int nThreads) {
            return Executors.newFixedThreadPool(nThreads);
        }

        public ExecutorService newFixedThreadPool(int nThreads, ThreadFactory threadFactory) {
            return Executors.newFixedThreadPool(nThreads, threadFactory);
        }

        public ExecutorService newSingleThreadExecutor() {
            return Executors.newSingleThreadExecutor();
        }

        public ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory) {
            return Executors.newSingleThreadExecutor(threadFactory);
        }

        public ExecutorService newCachedThreadPool() {
            return Executors.newCachedThreadPool();
        }

        public ExecutorService newCachedThreadPool(ThreadFactory threadFactory) {
            return Executors.newCachedThreadPool(threadFactory);
        }

        public ScheduledExecutorService newSingleThreadScheduledExecutor() {
            return Executors.newSingleThreadScheduledExecutor();
        }

        public ScheduledExecutorService newSingleThreadScheduledExecutor(ThreadFactory threadFactory) {
            return Executors.newSingleThreadScheduledExecutor(threadFactory);
        }

        public ScheduledExecutorService newScheduledThreadPool(int corePoolSize) {
            return Executors.newScheduledThreadPool(corePoolSize);
        }

        public ScheduledExecutorService newScheduledThreadPool(int corePoolSize, ThreadFactory threadFactory) {
            return Executors.newScheduledThreadPool(corePoolSize, threadFactory);
        }

        public ExecutorService unconfigurableExecutorService(ExecutorService executor) {
            return Executors.unconfigurableExecutorService(executor);
        }

        public ScheduledExecutorService unconfigurableScheduledExecutorService(ScheduledExecutorService executor) {
            return Executors.unconfigurableScheduledExecutorService(executor);
        }

        public void setSelfState(int selfState) {
            this.selfState = selfState;
        }

        public void setSwitchedReason(String switchedReason) {
            this.switchedReason = switchedReason;
        }

        public int getSelfState() {
            return selfState;
        }

        public String getSwitchedReason() {
            return switchedReason;
        }

        public boolean isAvailable() {
            return selfState != SelfState.FUNCTION_UNAVAILABLE;
        }

        // This and the next five methods throw UnsupportedOperationException in this stub, whereas
        // the host's context returns a value.
        public boolean isRegisterFailed() {
            throw new UnsupportedOperationException();
        }

        public boolean isOnTrial() {
            throw new UnsupportedOperationException();
        }

        public boolean isFree() {
            throw new UnsupportedOperationException();
        }

        public int getLeftDays() {
            throw new UnsupportedOperationException();
        }

        public boolean isLicDamaged() {
            throw new UnsupportedOperationException();
        }

        public String registerMessage() {
            throw new UnsupportedOperationException();
        }

        public URL getResource(String resource) {
            return loader.getResource(resource);
        }

        public InputStream getResourceAsStream(String resource) {
            return loader.getResourceAsStream(resource);
        }

        public Enumeration<URL> getResources(String resource) throws IOException {
            return loader.getResources(resource);
        }

        public ResourceBundle getBundle(String baseName, Locale locale) {
            return ResourceBundle.getBundle(baseName, locale, loader);
        }

        public Class classForName(String className) throws ClassNotFoundException {
            return Class.forName(className, true, loader);
        }

        public Class<?> classForNameWithoutInitialize(String className) throws ClassNotFoundException {
            return Class.forName(className, false, loader);
        }

        public String getID() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }

        // From here to group, every method throws UnsupportedOperationException in this stub,
        // whereas the host's context returns the plug-in's metadata.
        public String getEnvVersion() {
            throw new UnsupportedOperationException();
        }

        public String getRequiredJarTime() {
            throw new UnsupportedOperationException();
        }

        public String getMd5Key() {
            throw new UnsupportedOperationException();
        }

        public String getPrice() {
            throw new UnsupportedOperationException();
        }

        public String getVendor() {
            throw new UnsupportedOperationException();
        }

        public String getDescription() {
            throw new UnsupportedOperationException();
        }

        public String getChangeNotes() {
            throw new UnsupportedOperationException();
        }

        public String getMainPackage() {
            throw new UnsupportedOperationException();
        }

        public String getRole() {
            throw new UnsupportedOperationException();
        }

        public ApiVersion getApiVersion() {
            throw new UnsupportedOperationException();
        }

        public boolean isActive() {
            throw new UnsupportedOperationException();
        }

        public boolean isHidden() {
            throw new UnsupportedOperationException();
        }

        public boolean needCompat() {
            throw new UnsupportedOperationException();
        }

        public VersionIntervalType supportCurrentFRVersion() {
            throw new UnsupportedOperationException();
        }

        public String group() {
            throw new UnsupportedOperationException();
        }
    }
}
