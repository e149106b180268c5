// Stand-in for the reuse engine's extension registries.
package com.lorbenex.app.reuse.core.extension.impl;

import com.lorbenex.app.reuse.core.entity.type.BaseEntityType;
import com.lorbenex.app.reuse.core.entity.type.ReuseResourceType;
import com.lorbenex.app.reuse.core.extension.lifecycle.BizExporterLifeCycle;
import com.lorbenex.app.reuse.core.extension.lifecycle.ExportAnalyzeLifeCycle;
import com.lorbenex.app.reuse.fr.biz.CPTInnerExporter;
import com.lorbenex.app.reuse.fr.biz.CPTInnerImporter;
import com.lorbenex.app.reuse.fr.biz.analyze.ReportletExportAnalyzer;
import com.lorbenex.app.reuse.fr.biz.analyze.ReportletImportAnalyzer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExtensionManager {

    public static final Extensions<ReportletExportAnalyzer> EXPORT_ANALYZER = new Extensions<>();
    public static final Extensions<ReportletImportAnalyzer> IMPORT_ANALYZER = new Extensions<>();
    public static final Extensions<CPTInnerExporter> EXPORTER = new Extensions<>();
    public static final Extensions<CPTInnerImporter> IMPORTER = new Extensions<>();
    public static final Extensions<Object> IMPORTER_LIFE_CYCLE = new Extensions<>();
    public static final Extensions<ExportAnalyzeLifeCycle> EXPORT_ANALYZE_LIFE_CYCLE = new Extensions<>();
    public static final Extensions<BizExporterLifeCycle> EXPORTER_LIFE_CYCLE = new Extensions<>();
    public static final Types<ReuseResourceType> REUSE_TYPES = new Types<>();
    public static final EntityTypes ENTITY_TYPES = new EntityTypes();

    public static class Extensions<T> {

        private final List<T> items = new CopyOnWriteArrayList<>();

        public synchronized void register(T extension) {
            unregister(extension);
            items.add(extension);
        }

        public synchronized void unregister(T extension) {
            items.removeIf(e -> e.equals(extension) || e.getClass() == extension.getClass());
        }

        public List<T> getAll() {
            return new ArrayList<>(items);
        }
    }

    public static class Types<T> {

        private final List<T> items = new CopyOnWriteArrayList<>();

        public synchronized void register(T type) {
            if (!items.contains(type)) {
                items.add(type);
            }
        }

        public void unRegister(T type) {
            items.remove(type);
        }

        public List<T> getAll() {
            return new ArrayList<>(items);
        }
    }

    public static class EntityTypes extends Types<BaseEntityType<?>> {

        public BaseEntityType<?> matchSuffix(String path) {
            if (path == null) {
                return null;
            }
            String lower = path.toLowerCase(Locale.ROOT);
            for (BaseEntityType<?> type : getAll()) {
                if (lower.endsWith("." + type.getSuffix().toLowerCase(Locale.ROOT))) {
                    return type;
                }
            }
            return null;
        }
    }
}
