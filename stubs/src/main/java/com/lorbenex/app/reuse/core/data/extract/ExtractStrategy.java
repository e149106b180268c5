// Stand-in for the reuse engine's data extraction strategy.
package com.lorbenex.app.reuse.core.data.extract;

public interface ExtractStrategy {

    interface ExtractFactory {

        ExtractStrategy create();
    }

    class ExtractFactoryHolder {

        private static volatile ExtractFactory factory;

        public static void set(ExtractFactory factory) {
            ExtractFactoryHolder.factory = factory;
        }

        public static ExtractFactory get() {
            return factory;
        }
    }
}
