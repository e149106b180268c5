// Stand-in for the host's plug-in context.
package com.fr.plugin.context;

import com.fr.plugin.api.ApiVersion;
import com.fr.plugin.basic.version.VersionIntervalType;
import com.fr.plugin.context.hotdeploy.RecoverableTask;
import com.fr.plugin.error.PluginBaseErrorCode;
import com.fr.plugin.inner.InnerEvent;
import com.fr.plugin.xml.PluginXml;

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

@SuppressWarnings("rawtypes")
public interface PluginContext {

    List<URL> getClassPaths();

    PluginMarker getMarker();

    PluginXml getXml();

    boolean isError();

    PluginBaseErrorCode getErrorCode();

    boolean isRunning();

    PluginRuntime getRuntime();

    <T> void putAttribute(String name, T value);

    <T> T getAttribute(String name);

    <T> void fireEngine(InnerEvent<T> event, T t);

    void executeRecoverable(RecoverableTask task);

    void delayExecuteRecoverable(RecoverableTask task);

    Timer newTimer();

    Timer newTimer(boolean isDaemon);

    Timer newTimer(String name);

    Timer newTimer(String name, boolean isDaemon);

    Socket newSocket();

    Socket newSocket(Proxy proxy);

    Socket newSocket(String host, int port) throws IOException;

    Socket newSocket(InetAddress address, int port) throws IOException;

    Socket newSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException;

    ServerSocket newServerSocket() throws IOException;

    ServerSocket newServerSocket(int port) throws IOException;

    ServerSocket newServerSocket(int port, int backlog) throws IOException;

    ServerSocket newServerSocket(int port, int backlog, InetAddress bindAddress) throws IOException;

    ExecutorService newFixedThreadPool(int nThreads);

    ExecutorService newFixedThreadPool(int nThreads, ThreadFactory threadFactory);

    ExecutorService newSingleThreadExecutor();

    ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory);

    ExecutorService newCachedThreadPool();

    ExecutorService newCachedThreadPool(ThreadFactory threadFactory);

    ScheduledExecutorService newSingleThreadScheduledExecutor();

    ScheduledExecutorService newSingleThreadScheduledExecutor(ThreadFactory threadFactory);

    ScheduledExecutorService newScheduledThreadPool(int corePoolSize);

    ScheduledExecutorService newScheduledThreadPool(int corePoolSize, ThreadFactory threadFactory);

    ExecutorService unconfigurableExecutorService(ExecutorService executor);

    ScheduledExecutorService unconfigurableScheduledExecutorService(ScheduledExecutorService executor);

    void setSelfState(int selfState);

    void setSwitchedReason(String switchedReason);

    int getSelfState();

    String getSwitchedReason();

    boolean isAvailable();

    boolean isRegisterFailed();

    boolean isOnTrial();

    boolean isFree();

    int getLeftDays();

    boolean isLicDamaged();

    String registerMessage();

    URL getResource(String name);

    InputStream getResourceAsStream(String name);

    Enumeration<URL> getResources(String name) throws IOException;

    ResourceBundle getBundle(String baseName, Locale locale);

    Class classForName(String className) throws ClassNotFoundException;

    default Class<?> classForNameWithoutInitialize(String className) throws ClassNotFoundException {
        return classForName(className);
    }

    String getID();

    String getName();

    String getVersion();

    String getEnvVersion();

    String getRequiredJarTime();

    String getMd5Key();

    String getPrice();

    String getVendor();

    String getDescription();

    String getChangeNotes();

    String getMainPackage();

    String getRole();

    ApiVersion getApiVersion();

    boolean isActive();

    boolean isHidden();

    boolean needCompat();

    VersionIntervalType supportCurrentFRVersion();

    String group();
}
