/*
 * Wraps one object to be injected into a plugin module, together with its name, the owning plugin
 * id and the module, and mounts or demounts it through that module's agent. A successful mount is
 * also recorded in the AppSharePluginRuntime singleton, which answers lookups by name, module or
 * class. Instances are built through create, which turns any failure of a creator into the shared
 * NULL placeholder. Callers therefore always get a non-null value, and for the placeholder mount
 * and demount do nothing.
 */
package com.talmeria.plugin.app.reuse.entry;

import com.fr.log.FineLoggerFactory;
import com.fr.plugin.injectable.PluginModule;
import com.fr.plugin.injectable.PluginSingleInjection;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;

/**
 * 统一注册、拦截
 */
public class AppShareInjection implements PluginSingleInjection {

    /**
     * Placeholder returned by create on failure. Its module is null, which is why mount and
     * demount compare against it before touching pluginModule, and its empty name would also make
     * AppSharePluginRuntime.add ignore it.
     */
    public static final AppShareInjection NULL = new AppShareInjection("", new Object(), "", null);
    /**
     * 名称
     */
    private final String name;
    /**
     * 标签注入对象
     */
    private final Object object;
    /**
     * 类型
     */
    private final Class<?> objectClass;
    /**
     * 创建注册的标签入口插件ID
     */
    private final String pluginID;
    /**
     * 模块
     */
    private final PluginModule pluginModule;
    /**
     * 属性
     */
    private Map<String, String> attributes = Collections.emptyMap();

    /**
     * object must be non-null: its runtime class is read here and kept as objectClass, so a null
     * object throws NullPointerException.
     */
    public AppShareInjection(String name, Object object, String pluginID, PluginModule pluginModule) {
        this.name = name;
        this.object = object;
        this.objectClass = object.getClass();
        this.pluginID = pluginID;
        this.pluginModule = pluginModule;
    }

    public static AppShareInjection create(AppShareInjectionCreator creator) {
        try {
            // Catches Throwable, so a creator that throws, or whose provider classes fail to load,
            // yields NULL instead of propagating.
            return creator.create();
        } catch (Throwable throwable) {
            return NULL;
        }
    }

    /**
     * 获得模块
     *
     * @return
     */
    @Override
    public PluginModule getPluginModule() {
        return this.pluginModule;
    }

    /**
     * 挂载注入，并记录到运行时注册信息中
     */
    @Override
    public void mount() {
        try {
            // The identity check against NULL must come first, because NULL's pluginModule is null
            // and calling getAgent on it would throw.
            if (this == NULL) {
                return;
            }
            // If the module has no agent, nothing is mounted or recorded. The runtime entry is
            // added only after agent.mount returns, so a mount that throws is not recorded; the
            // failure is logged at debug level and swallowed.
            Optional.ofNullable(pluginModule.getAgent()).ifPresent(agent -> {
                agent.mount(this);
                AppSharePluginRuntime.getInstance().add(pluginModule, this);
            });
        } catch (Throwable throwable) {
            FineLoggerFactory.getLogger().debug("Mount failed", throwable);
        }
    }

    @Override
    public void demount() {
        try {
            if (this == NULL) {
                return;
            }
            // Asks the agent to demount this injection when an agent exists; failures are only
            // logged at debug level.
            Optional.ofNullable(pluginModule.getAgent()).ifPresent(agent -> agent.demount(this));
        } catch (Throwable throwable) {
            FineLoggerFactory.getLogger().debug("Demount failed", throwable);
        }

    }

    /**
     * 注册名称
     *
     * @return
     */
    @Override
    public String getName() {
        return this.name;
    }

    /**
     * 注册对象
     *
     * @return
     */
    @Override
    public Object getObject() {
        return this.object;
    }

    /**
     * 注册类对象
     *
     * @return
     */
    @Override
    public Class<?> getObjectClass() {
        return this.objectClass;
    }

    /**
     * 获得创建注册的插件id
     *
     * @return
     */
    @Override
    public String getPluginID() {
        return this.pluginID;
    }

    /**
     * 获得附加属性
     *
     * @param name 属性名
     * @return
     */
    @Override
    public String getAttribute(String name) {
        // attributes starts as an immutable empty map and nothing in this class replaces it, so
        // this returns null for any name, and the two-argument form returns defaultValue.
        return this.attributes.get(name);
    }

    /**
     * 获得附加属性
     *
     * @param name         属性名
     * @param defaultValue 默认值
     * @return
     */
    @Override
    public String getAttribute(String name, String defaultValue) {
        return this.attributes.getOrDefault(name, defaultValue);
    }

    /**
     * 获得附加属性
     *
     * @return
     */
    @Override
    public Map<String, String> getAttributes() {
        return this.attributes;
    }
}
