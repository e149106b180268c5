// Stand-in for the reuse engine's registry of package checks.
package com.lorbenex.app.reuse.core.check;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReuseCheckerManager {

    private static final ReuseCheckerManager INSTANCE = new ReuseCheckerManager();

    private final List<Object> checkers = new CopyOnWriteArrayList<>();

    public static ReuseCheckerManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerChecker(Object checker) {
        if (!checkers.contains(checker)) {
            checkers.add(checker);
        }
    }

    public List<Object> getCheckers() {
        return new ArrayList<>(checkers);
    }

    public void clear() {
        checkers.clear();
    }
}
