// Stand-in for the host's design analytics recorder: keeps the records per record class.
package com.fr.plugin.cloud.analytics.designer.record;

import com.fr.log.FineLoggerFactory;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DesignRecorderProvider {

    private static final Recorder RECORDER = new Recorder();

    private DesignRecorderProvider() {
    }

    public static Recorder getRecorder() {
        return RECORDER;
    }

    public static final class Recorder {

        private final Map<Class<?>, List<DesignRecord>> tables = new ConcurrentHashMap<>();

        public void register(Class<?> type) {
            table(type);
        }

        public void record(DesignRecord record) {
            table(record.getClass()).add(record);
            FineLoggerFactory.getLogger().info("Design record {}", record);
        }

        public <T extends DesignRecord> void record(List<T> records, Class<T> type) {
            table(type).addAll(records);
        }

        private List<DesignRecord> table(Class<?> type) {
            return tables.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>());
        }
    }
}
