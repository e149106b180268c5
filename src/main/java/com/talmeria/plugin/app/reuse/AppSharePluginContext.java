/*
 * Wraps a PluginContext so that code handed this object sees the plugin's own identity, resources
 * and services, but a runtime built from both the plugin's runtime and a separate share runtime.
 * The wrapped context serves every method except getRuntime and the contain and isMainClass
 * checks, which go to the combined runtime, and getAttribute, which reports the init flag as set.
 * isAppShareInit reads that flag, so it is true for any instance of this class, and for a plain
 * context only when the attribute was stored. Attribute writes still reach the wrapped context.
 */
package com.talmeria.plugin.app.reuse;

import com.fr.plugin.api.ApiVersion;
import com.fr.plugin.basic.version.VersionIntervalType;
import com.fr.plugin.context.PluginContext;
import com.fr.plugin.context.PluginMarker;
import com.fr.plugin.context.PluginRuntime;
import com.fr.plugin.context.hotdeploy.RecoverableTask;
import com.fr.plugin.error.PluginBaseErrorCode;
import com.fr.plugin.injectable.PluginModule;
import com.fr.plugin.inner.InnerEvent;
import com.fr.plugin.xml.PluginXml;
import com.fr.stable.StringUtils;
import com.talmeria.plugin.app.reuse.entry.AppSharePluginRuntime;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * rawtypes covers the raw Class that classForName returns.
 */
@SuppressWarnings({"rawtypes", "unused"})
public class AppSharePluginContext implements PluginContext {

    private static final long serialVersionUID = 5216004791300523940L;

    // The plugin context that every non-runtime call is forwarded to.
    private final PluginContext pluginContext;

    // Created once in the constructor; every runtime query on this wrapper goes through it, not
    // through the wrapped context's own runtime.
    private final PluginRuntime combinePluginRuntime;

    // Attribute name and value that mark a context as running through this wrapper; the name is
    // compared ignoring case.
    public static final String INIT_KEY = "AppShareInit";

    public static final String INIT_VALUE = "true";

    // Pairs the wrapped context's runtime, read here once, with the share runtime.
    public AppSharePluginContext(PluginContext pluginContext, AppSharePluginRuntime sharePluginRuntime) {
        this.pluginContext = pluginContext;
        PluginRuntime pluginRuntime = pluginContext.getRuntime();
        this.combinePluginRuntime = new CombinePluginRuntime(pluginRuntime, sharePluginRuntime);
    }

    // A null context gives false; otherwise the stored attribute must equal "true" ignoring case,
    // so "TRUE" counts as well.
    public static boolean isAppShareInit(PluginContext pluginContext) {
        return pluginContext != null && StringUtils.equalsIgnoreCase(INIT_VALUE, pluginContext.getAttribute(INIT_KEY));
    }

    @Override
    public List<URL> getClassPaths() {
        // Class paths are only the wrapped context's; the share runtime adds none here.
        return pluginContext.getClassPaths();
    }

    // These carry no @Override and answer from the combined runtime rather than from the wrapped
    // context's own.
    public boolean contain(String injectionName) {
        return combinePluginRuntime.contain(injectionName);
    }

    public boolean contain(PluginModule module) {
        return combinePluginRuntime.contain(module);
    }

    public boolean contain(PluginModule module, String injectionName) {
        return combinePluginRuntime.contain(module, injectionName);
    }

    public boolean isMainClass(String className) {
        return combinePluginRuntime.isMainClass(className);
    }

    @Override
    public PluginMarker getMarker() {
        return pluginContext.getMarker();
    }

    @Override
    public PluginXml getXml() {
        return pluginContext.getXml();
    }

    @Override
    public boolean isError() {
        return pluginContext.isError();
    }

    @Override
    public PluginBaseErrorCode getErrorCode() {
        return pluginContext.getErrorCode();
    }

    @Override
    public boolean isRunning() {
        return pluginContext.isRunning();
    }

    // Returns the combined runtime built in the constructor, never the wrapped context's own
    // runtime.
    @Override
    public PluginRuntime getRuntime() {
        return combinePluginRuntime;
    }

    // Writes go to the wrapped context, so an INIT_KEY stored here is also seen by isAppShareInit
    // on the wrapped context.
    @Override
    public <T> void putAttribute(String name, T value) {
        pluginContext.putAttribute(name, value);
    }

    @Override
    public <T> T getAttribute(String name) {
        // INIT_KEY is matched ignoring case and always yields "true", whatever the wrapped context
        // holds. Because of the unchecked cast, a caller expecting another type fails at its own
        // assignment. A null name throws NullPointerException here.
        if (name.equalsIgnoreCase(INIT_KEY)) {
            return (T) INIT_VALUE;
        }
        return pluginContext.getAttribute(name);
    }

    // Engine events are fired on the wrapped context unchanged.
    @Override
    public <T> void fireEngine(InnerEvent<T> event, T t) {
        pluginContext.fireEngine(event, t);
    }

    // Recoverable tasks run under the wrapped context, both immediate and delayed.
    @Override
    public void executeRecoverable(RecoverableTask task) {
        pluginContext.executeRecoverable(task);
    }

    @Override
    public void delayExecuteRecoverable(RecoverableTask task) {
        pluginContext.delayExecuteRecoverable(task);
    }

    // Timers come from the wrapped context with the same name and daemon arguments; the wrapper
    // adds no tracking of its own.
    @Override
    public Timer newTimer() {
        return pluginContext.newTimer();
    }

    @Override
    public Timer newTimer(boolean isDaemon) {
        return pluginContext.newTimer(isDaemon);
    }

    @Override
    public Timer newTimer(String name) {
        return pluginContext.newTimer(name);
    }

    @Override
    public Timer newTimer(String name, boolean isDaemon) {
        return pluginContext.newTimer(name, isDaemon);
    }

    // Each socket overload forwards its arguments as given, including any IOException from the
    // wrapped context.
    @Override
    public Socket newSocket() {
        return pluginContext.newSocket();
    }

    @Override
    public Socket newSocket(Proxy proxy) {
        return pluginContext.newSocket(proxy);
    }

    @Override
    public Socket newSocket(String host, int port) throws IOException {
        return pluginContext.newSocket(host, port);
    }

    @Override
    public Socket newSocket(InetAddress address, int port) throws IOException {
        return pluginContext.newSocket(address, port);
    }

    @Override
    public Socket newSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        return pluginContext.newSocket(host, port, localAddress, localPort);
    }

    // Server sockets, like client sockets, are opened by the wrapped context; port, backlog and
    // bind address pass through.
    @Override
    public ServerSocket newServerSocket() throws IOException {
        return pluginContext.newServerSocket();
    }

    @Override
    public ServerSocket newServerSocket(int port) throws IOException {
        return pluginContext.newServerSocket(port);
    }

    @Override
    public ServerSocket newServerSocket(int port, int backlog) throws IOException {
        return pluginContext.newServerSocket(port, backlog);
    }

    @Override
    public ServerSocket newServerSocket(int port, int backlog, InetAddress bindAddress) throws IOException {
        return pluginContext.newServerSocket(port, backlog, bindAddress);
    }

    // Executors come from the wrapped context with the given thread count and factory.
    @Override
    public ExecutorService newFixedThreadPool(int nThreads) {
        return pluginContext.newFixedThreadPool(nThreads);
    }

    @Override
    public ExecutorService newFixedThreadPool(int nThreads, ThreadFactory threadFactory) {
        return pluginContext.newFixedThreadPool(nThreads, threadFactory);
    }

    @Override
    public ExecutorService newSingleThreadExecutor() {
        return pluginContext.newSingleThreadExecutor();
    }

    @Override
    public ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory) {
        return pluginContext.newSingleThreadExecutor(threadFactory);
    }

    @Override
    public ExecutorService newCachedThreadPool() {
        return pluginContext.newCachedThreadPool();
    }

    @Override
    public ExecutorService newCachedThreadPool(ThreadFactory threadFactory) {
        return pluginContext.newCachedThreadPool(threadFactory);
    }

    @Override
    public ScheduledExecutorService newSingleThreadScheduledExecutor() {
        return pluginContext.newSingleThreadScheduledExecutor();
    }

    @Override
    public ScheduledExecutorService newSingleThreadScheduledExecutor(ThreadFactory threadFactory) {
        return pluginContext.newSingleThreadScheduledExecutor(threadFactory);
    }

    @Override
    public ScheduledExecutorService newScheduledThreadPool(int corePoolSize) {
        return pluginContext.newScheduledThreadPool(corePoolSize);
    }

    @Override
    public ScheduledExecutorService newScheduledThreadPool(int corePoolSize, ThreadFactory threadFactory) {
        return pluginContext.newScheduledThreadPool(corePoolSize, threadFactory);
    }

    // Wrapping an existing executor is also left to the wrapped context.
    @Override
    public ExecutorService unconfigurableExecutorService(ExecutorService executor) {
        return pluginContext.unconfigurableExecutorService(executor);
    }

    @Override
    public ScheduledExecutorService unconfigurableScheduledExecutorService(ScheduledExecutorService executor) {
        return pluginContext.unconfigurableScheduledExecutorService(executor);
    }

    // State and switch reason are stored on the wrapped context, so reads through either object
    // agree.
    @Override
    public void setSelfState(int selfState) {
        pluginContext.setSelfState(selfState);
    }

    @Override
    public void setSwitchedReason(String switchedReason) {
        pluginContext.setSwitchedReason(switchedReason);
    }

    @Override
    public int getSelfState() {
        return pluginContext.getSelfState();
    }

    @Override
    public String getSwitchedReason() {
        return pluginContext.getSwitchedReason();
    }

    // Availability and licence queries report the wrapped plugin's status unchanged.
    @Override
    public boolean isAvailable() {
        return pluginContext.isAvailable();
    }

    @Override
    public boolean isRegisterFailed() {
        return pluginContext.isRegisterFailed();
    }

    @Override
    public boolean isOnTrial() {
        return pluginContext.isOnTrial();
    }

    @Override
    public boolean isFree() {
        return pluginContext.isFree();
    }

    @Override
    public int getLeftDays() {
        return pluginContext.getLeftDays();
    }

    @Override
    public boolean isLicDamaged() {
        return pluginContext.isLicDamaged();
    }

    @Override
    public String registerMessage() {
        return pluginContext.registerMessage();
    }

    // Resource and bundle lookups use only the wrapped context; the share runtime takes no part.
    @Override
    public URL getResource(String name) {
        return pluginContext.getResource(name);
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return pluginContext.getResourceAsStream(name);
    }

    @Override
    public Enumeration<URL> getResources(String name) throws IOException {
        return pluginContext.getResources(name);
    }

    @Override
    public ResourceBundle getBundle(String baseName, Locale locale) {
        return pluginContext.getBundle(baseName, locale);
    }

    // Class loading also stays with the wrapped context; the combined runtime is not consulted.
    @Override
    public Class classForName(String className) throws ClassNotFoundException {
        return pluginContext.classForName(className);
    }

    // The identity and metadata getters below return the wrapped plugin's values, so this wrapper
    // cannot be told apart from it by ID, name or version.
    @Override
    public String getID() {
        return pluginContext.getID();
    }

    @Override
    public String getName() {
        return pluginContext.getName();
    }

    @Override
    public String getVersion() {
        return pluginContext.getVersion();
    }

    @Override
    public String getEnvVersion() {
        return pluginContext.getEnvVersion();
    }

    @Override
    public String getRequiredJarTime() {
        return pluginContext.getRequiredJarTime();
    }

    @Override
    public String getMd5Key() {
        return pluginContext.getMd5Key();
    }

    @Override
    public String getPrice() {
        return pluginContext.getPrice();
    }

    @Override
    public String getVendor() {
        return pluginContext.getVendor();
    }

    @Override
    public String getDescription() {
        return pluginContext.getDescription();
    }

    @Override
    public String getChangeNotes() {
        return pluginContext.getChangeNotes();
    }

    @Override
    public String getMainPackage() {
        return pluginContext.getMainPackage();
    }

    @Override
    public String getRole() {
        return pluginContext.getRole();
    }

    @Override
    public ApiVersion getApiVersion() {
        return pluginContext.getApiVersion();
    }

    // Active, hidden and compatibility flags mirror the wrapped context.
    @Override
    public boolean isActive() {
        return pluginContext.isActive();
    }

    @Override
    public boolean isHidden() {
        return pluginContext.isHidden();
    }

    @Override
    public boolean needCompat() {
        return pluginContext.needCompat();
    }

    // The supported version interval is the wrapped plugin's own.
    @Override
    public VersionIntervalType supportCurrentFRVersion() {
        return pluginContext.supportCurrentFRVersion();
    }

    // The group also comes from the wrapped context.
    @Override
    public String group() {
        return pluginContext.group();
    }
}
