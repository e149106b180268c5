// Stand-in for the reuse engine's export option keys.
package com.lorbenex.app.reuse.core.base;

public interface ExportOptionsKey {

    String getKey();

    enum DefaultExportOptions implements ExportOptionsKey {
        EXPORT_TYPE("exportType"),
        INPUT_PARAMS("inputParams");

        private final String key;

        DefaultExportOptions(String key) {
            this.key = key;
        }

        @Override
        public String getKey() {
            return key;
        }
    }
}
