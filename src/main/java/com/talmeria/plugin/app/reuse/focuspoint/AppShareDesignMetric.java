/*
 * Sends design-analysis records to the recorder from `DesignRecorderProvider`, either at once on
 * the caller's thread (the `Sync` methods) or queued on one shared background thread. Records can
 * go one at a time, as a list of single records, or as a typed batch. Null records, and null or
 * empty lists, are dropped without effect. Because all asynchronous work shares one single-thread
 * executor, queued records are recorded one after another in submission order. `release` stops
 * that executor.
 */
package com.talmeria.plugin.app.reuse.focuspoint;

import com.fr.concurrent.FineExecutors;
import com.fr.concurrent.NamedThreadFactory;
import com.fr.plugin.cloud.analytics.designer.record.DesignRecord;
import com.fr.plugin.cloud.analytics.designer.record.DesignRecorderProvider;

import java.util.List;
import java.util.concurrent.ExecutorService;

public enum AppShareDesignMetric {

    /**
     * 设计分析
     */
    INSTANCE;

    private final static String NAME = "app-share-design-metric-submit";

    /**
     * One worker thread, named from NAME, is created when the enum constant is initialized and
     * serves every asynchronous submit until release is called.
     */
    private final ExecutorService service = FineExecutors.newSingleThreadExecutor(new NamedThreadFactory(NAME));

    /**
     * 提交设计分析记录
     *
     * @param t   记录表
     * @param <T> 表泛型
     */
    public <T extends DesignRecord> void submit(T t) {
        if (t == null) {
            return;
        }
        // The task runs later on the worker thread. Any exception from record stays in the Future
        // that submit returns, which is not kept, so the caller never sees it.
        service.submit(new Runnable() {
            @Override
            public void run() {
                DesignRecorderProvider.getRecorder().record(t);
            }
        });
    }

    /**
     * 提交设计分析记录
     *
     * @param t   记录表
     * @param <T> 表泛型
     */
    public <T extends DesignRecord> void submitSync(T t) {
        if (t == null) {
            return;
        }
        DesignRecorderProvider.getRecorder().record(t);
    }

    /**
     * 提交设计分析记录
     *
     * @param records   记录表
     * @param <T>       表泛型
     */
    public <T extends DesignRecord> void submitEach(final List<T> records) {
        // Null and empty lists return before any task is queued.
        if (records == null || records.isEmpty()) {
            return;
        }
        service.submit(new Runnable() {
            @Override
            public void run() {
                // The task reads the caller's list when it runs, not when it was queued, so it
                // sees changes made in between; this second check covers a list emptied in that
                // gap.
                if (records.isEmpty()) {
                    return;
                }
                // All records in the list are recorded inside one task, so another submission
                // cannot run between them.
                for (T t : records) {
                    DesignRecorderProvider.getRecorder().record(t);
                }

            }
        });
    }

    /**
     * 提交设计分析记录
     *
     * @param records   记录表
     * @param <T>       表泛型
     */
    public <T extends DesignRecord> void submitEachSync(final List<T> records) {
        if (records == null || records.isEmpty()) {
            return;
        }
        for (T t : records) {
            DesignRecorderProvider.getRecorder().record(t);
        }
    }

    /**
     * 提交设计分析记录
     *
     * @param records   记录表
     * @param clazz     表类型
     * @param <T>       表泛型
     */
    public <T extends DesignRecord> void submitAll(final List<T> records, final Class<T> clazz) {
        // A typed batch needs both the list and its element class; if either is missing the call
        // does nothing.
        if (clazz == null || records == null || records.isEmpty()) {
            return;
        }
        service.submit(new Runnable() {
            @Override
            public void run() {
                // The whole list goes to the recorder in one call, with its class, rather than
                // record by record.
                DesignRecorderProvider.getRecorder().record(records, clazz);
            }
        });
    }

    /**
     * 提交设计分析记录
     *
     * @param records   记录表
     * @param clazz     表类型
     * @param <T>       表泛型
     */
    public <T extends DesignRecord> void submitAllSync(final List<T> records, final Class<T> clazz) {
        if (clazz == null || records == null || records.isEmpty()) {
            return;
        }
        DesignRecorderProvider.getRecorder().record(records, clazz);
    }

    /**
     * 释放资源
     */
    public void release() {
        // Under the ExecutorService contract, shutdown still runs tasks already queued but refuses
        // new ones, so a later asynchronous submit can throw RejectedExecutionException; anything
        // thrown by shutdown itself is ignored.
        try {
            this.service.shutdown();
        } catch (Throwable ignore) {
            // do nothing
        }
    }
}
