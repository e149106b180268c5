// Stand-in for the host's adapter of the model being designed.
package com.fr.design;

public class DesignModelAdapter {

    private static DesignModelAdapter currentModelAdapter;

    public static DesignModelAdapter getCurrentModelAdapter() {
        return currentModelAdapter;
    }

    public static void setCurrentModelAdapter(DesignModelAdapter adapter) {
        currentModelAdapter = adapter;
    }
}
