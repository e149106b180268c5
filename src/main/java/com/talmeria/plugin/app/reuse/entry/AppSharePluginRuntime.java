/*
 * Keeps a per-module registry of mounted injections and answers the PluginRuntime queries by
 * scanning it. AppShareInjection.mount feeds it through add, and destroy empties it. Lookups by
 * name or class compare with equals against every recorded injection. The get methods build a new
 * HashSet on each call, so objects that are equal to each other appear once, even when they were
 * recorded more than once.
 */
package com.talmeria.plugin.app.reuse.entry;

import com.fr.plugin.context.PluginRuntime;
import com.fr.plugin.injectable.PluginModule;
import com.fr.stable.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 插件注册信息
 */
public class AppSharePluginRuntime implements PluginRuntime {

    /**
     * Each module maps to the injections recorded for it, in insertion order. A module with
     * nothing recorded has no key at all, not an empty list.
     */
    private final Map<PluginModule, List<AppShareInjection>> injectionMap = new ConcurrentHashMap<>();

    /**
     * This is the same instance that AppShareInjection.mount records into and that AppShareEntry
     * passes with its lifecycle events.
     */
    public static AppSharePluginRuntime getInstance() {
        return AppSharePluginRuntime.AppSharePluginRuntimeHolder.INSTANCE;
    }

    private static class AppSharePluginRuntimeHolder {
        private static final AppSharePluginRuntime INSTANCE = new AppSharePluginRuntime();
    }

    /**
     * 是否包含某些注册
     * 注册是否存在
     *
     * @param injectionName 名称
     * @return 是否存在
     */
    @Override
    public boolean contain(String injectionName) {
        // A blank name never matches, which is consistent with add refusing injections whose name
        // is blank.
        if (StringUtils.isBlank(injectionName)) {
            return false;
        }
        // Scans every module and stops at the first match. For example, once appDBAccess is
        // mounted under ExtraCore, contain("DBAccessProvider") returns true.
        for (Map.Entry<PluginModule, List<AppShareInjection>> entry : this.injectionMap.entrySet()) {
            for (AppShareInjection injection : entry.getValue()) {
                if (injectionName.equals(injection.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 该模块是否包含注册
     *
     * @param module 模块
     * @return 是否存在
     */
    @Override
    public boolean contain(PluginModule module) {
        // True only when the module has a list holding at least one entry.
        return this.injectionMap.get(module) != null &&
                !this.injectionMap.get(module).isEmpty();
    }

    /**
     * 是否在一个模块中包含某些名称注册
     *
     * @param module        模块
     * @param injectionName 名称
     * @return 是否存在
     */
    @Override
    public boolean contain(PluginModule module, String injectionName) {
        if (StringUtils.isBlank(injectionName)) {
            return false;
        }
        // contain(module) guards the lookup, so an unknown module yields false instead of
        // iterating over a null list.
        if (this.contain(module)) {
            for (AppShareInjection injection : this.injectionMap.get(module)) {
                if (injectionName.equals(injection.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否为注册类
     *
     * @param className 类名
     * @return 是否存在
     */
    @Override
    public boolean isMainClass(String className) {
        if (StringUtils.isBlank(className)) {
            return false;
        }
        for (Map.Entry<PluginModule, List<AppShareInjection>> entry : this.injectionMap.entrySet()) {
            for (AppShareInjection injection : entry.getValue()) {
                // Compares against the fully qualified class name captured when the injection was
                // built. For example, once dialectCreatorInjection is mounted, the class name of
                // ExampleDBDialectCreator matches.
                if (className.equals(injection.getObjectClass().getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获得名称下的所有注册实例
     *
     * @param injectionName 名称
     * @param <T>           类型
     * @return 结果
     */
    @Override
    public <T> Set<T> get(String injectionName) {
        // The cast to T is unchecked, so a caller that asks for the wrong type fails only when it
        // uses an element. With both FileContentEditorProvider injections mounted, the result
        // holds both editor provider objects.
        Set<T> result = new HashSet<>();
        for (Map.Entry<PluginModule, List<AppShareInjection>> entry : this.injectionMap.entrySet()) {
            for (AppShareInjection injection : entry.getValue()) {
                if (injectionName.equals(injection.getName())) {
                    result.add((T) injection.getObject());
                }
            }
        }
        return result;
    }

    /**
     * 获得模块中包含这个名称的实例
     *
     * @param module        模块
     * @param injectionName 名称
     * @param <T>           类型
     * @return 取得的所有符合条件的注册类
     */
    @Override
    public <T> Set<T> get(PluginModule module, String injectionName) {
        // Works like get(name) but looks in only one module; an unknown module gives an empty set.
        Set<T> result = new HashSet<>();
        if (this.contain(module)) {
            for (AppShareInjection injection : this.injectionMap.get(module)) {
                if (injectionName.equals(injection.getName())) {
                    result.add((T) injection.getObject());
                }
            }
        }
        return result;
    }

    /**
     * 获得该模块下所有注册
     *
     * @param module 模块
     * @return 结果
     */
    @Override
    public Set<?> get(PluginModule module) {
        Set<Object> set = new HashSet<>();
        // A module with no entry gives an empty set.
        List<AppShareInjection> list = this.injectionMap.get(module);
        if (list != null) {
            for (AppShareInjection injection : list) {
                set.add(injection.getObject());
            }
        }
        return set;
    }

    /**
     * 获得所有注册
     *
     * @return 结果
     */
    @Override
    public Set<?> get() {
        Set<Object> result = new HashSet<>();
        for (Map.Entry<PluginModule, List<AppShareInjection>> entry : this.injectionMap.entrySet()) {
            for (AppShareInjection injection : entry.getValue()) {
                result.add(injection.getObject());
            }
        }
        return result;
    }


    /**
     * 在该模块注册了一大批注册类
     *
     * @param module    模块
     * @param injection 注册类
     */
    public void add(PluginModule module, List<AppShareInjection> injection) {
        // Each item goes through the single-item add, so null or blank-named items are skipped one
        // at a time.
        for (AppShareInjection item : injection) {
            this.add(module, item);
        }
    }

    /**
     * 在该模块注册了一个名称的插件
     *
     * @param module    模块
     * @param injection 注册
     */
    public void add(PluginModule module, AppShareInjection injection) {
        // A null module, a null injection or a blank name is ignored without error;
        // AppShareInjection.NULL is rejected here because its name is empty.
        if (module == null || injection == null || StringUtils.isBlank(injection.getName())) {
            return;
        }
        // The list for a module is created on first use. Duplicates are not checked: adding the
        // same injection twice stores it twice, although the get methods collapse it into one set
        // element.
        List<AppShareInjection> injectionList = this.injectionMap.get(module);
        if (injectionList == null) {
            injectionList = new ArrayList<AppShareInjection>();
            this.injectionMap.put(module, injectionList);
        }
        injectionList.add(injection);
    }

    /**
     * 清空注册
     */
    public void destroy() {
        // Removes every record at once; this call does not demount anything.
        this.injectionMap.clear();
    }
}
