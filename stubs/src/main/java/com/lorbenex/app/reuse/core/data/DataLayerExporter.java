// Stand-in for the reuse engine's exporter of the data layer, chosen by export type.
package com.lorbenex.app.reuse.core.data;

import com.lorbenex.app.reuse.core.export.ReuseExportContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public interface DataLayerExporter {

    void export(ReuseExportContext context) throws Exception;

    class Holder {

        private static final Map<String, DataLayerExporter> EXPORTERS = new ConcurrentHashMap<>();
        private static volatile DataLayerExporter defaultExporter;

        public static void put(String type, DataLayerExporter exporter) {
            EXPORTERS.put(type, exporter);
        }

        public static DataLayerExporter get(String type) {
            return EXPORTERS.get(type);
        }

        public static void set(DataLayerExporter exporter) {
            defaultExporter = exporter;
        }

        public static DataLayerExporter get() {
            return defaultExporter;
        }

        public static void clear() {
            EXPORTERS.clear();
            defaultExporter = null;
        }
    }
}
