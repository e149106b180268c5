// Stand-in for the host's pool of workspace services, kept by class.
package com.fr.workspace.engine.base;

import com.fr.workspace.pool.WorkRPCType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FineObjectPool {

    private static final FineObjectPool INSTANCE = new FineObjectPool();

    private final Map<Class<?>, Object> pool = new ConcurrentHashMap<>();

    public static FineObjectPool getInstance() {
        return INSTANCE;
    }

    public <T> void add(Class<T> type, WorkRPCType rpcType, T object) {
        pool.put(type, object);
    }

    public void remove(Class<?> type) {
        pool.remove(type);
    }

    public <T> T get(Class<T> type) {
        return type.cast(pool.get(type));
    }
}
