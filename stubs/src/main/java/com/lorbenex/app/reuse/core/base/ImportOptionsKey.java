// Stand-in for the reuse engine's import option keys.
package com.lorbenex.app.reuse.core.base;

public interface ImportOptionsKey {

    String getKey();

    enum DefaultImportOptionsKey implements ImportOptionsKey {
        APPLY_DIR("applyDir");

        private final String key;

        DefaultImportOptionsKey(String key) {
            this.key = key;
        }

        @Override
        public String getKey() {
            return key;
        }
    }
}
