/*
 * Hands Runnable tasks to one of two static executors shared by the whole process: a fixed pool
 * with one thread per available processor, or a single worker thread.
 */
package com.quanetec.beatpoker.common.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 将任务提交到线程池或其他线程
 */
public class TaskRunner {

    protected static ExecutorService pool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    /**
     * Tasks sent here run one at a time in submission order, so they never overlap each other.
     */
    protected static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * 提交到单线程执行任务
     */
    public static void runOnSingleThread(Runnable task) {
        getSingleThreadExecutor().execute(task);
    }

    /**
     * 提交到线程池执行任务
     */
    public static void runOnPool(Runnable task) {
        getPool().execute(task);
    }

    public static ExecutorService getPool() {
        return pool;
    }

    public static ExecutorService getSingleThreadExecutor() {
        return singleThreadExecutor;
    }
}
