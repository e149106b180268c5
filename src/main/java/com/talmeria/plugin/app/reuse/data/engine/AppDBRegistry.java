package com.talmeria.plugin.app.reuse.data.engine;

import com.lorbenex.app.reuse.core.data.utils.DatabaseType;
import com.fr.cbb.dialect.AbstractDialect;
import com.talmeria.plugin.app.reuse.data.dialect.h2.H2CustomDialect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SQL dialects of the app databases, by database type, while the plugin runs. The app database is
 * H2, written with H2CustomDialect.
 */
public class AppDBRegistry {
    private static final AppDBRegistry INSTANCE = new AppDBRegistry();
    private final Map<DatabaseType, AbstractDialect> dialects = new ConcurrentHashMap<>();

    public static AppDBRegistry getInstance() {
        return INSTANCE;
    }

    public void register() {
        dialects.put(DatabaseType.H2, new H2CustomDialect());
    }

    public void unregister() {
        dialects.remove(DatabaseType.H2);
    }

    /**
     * Null when no dialect is registered for the type.
     */
    public AbstractDialect getDialect(DatabaseType type) {
        return dialects.get(type);
    }
}
