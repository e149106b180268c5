/*
 * Defines the keys for import options as strings returned by getKey; the built-in enum has one
 * key, CONNECT_REPLACE, whose string is "connectReplace".
 */
package com.talmeria.plugin.app.reuse.duplicate.base;

public interface ImportOptionsKey {

	String getKey();

	enum DefaultImportOptionsKey implements ImportOptionsKey {

		/**
		 * 连接替换key
		 */
		CONNECT_REPLACE("connectReplace");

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
