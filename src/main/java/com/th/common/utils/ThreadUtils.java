/*
 * Runs Task work on a background pool and hands the outcome to the main thread, and runs or delays
 * plain Runnables on the main thread. Task.run is the single path: doInBackground runs on an
 * IO_POOL thread, then exactly one of onSuccess, onCancel or onFail is posted to MAIN_HANDLER.
 * Every execute variant ends in execute, and the delayed variant only waits on DELAY_POOL before
 * calling it. State is limited to the three shared static executors and handler, created once when
 * the class loads.
 */
package com.th.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 线程工具：后台执行任务并在主线程回调结果，主线程延时执行
 */
public final class ThreadUtils {

    private static final String TAG = "ThreadUtils";

    /**
     * Bound to the main looper, so every posted callback runs on the main thread in the order it
     * was posted.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * A cached pool starts a new thread when no idle one exists, so tasks never queue behind each
     * other.
     */
    private static final ExecutorService IO_POOL = Executors.newCachedThreadPool();

    /**
     * Its single thread only waits out delays and then submits to IO_POOL, so a long task does not
     * hold back later delayed ones.
     */
    private static final ScheduledExecutorService DELAY_POOL = Executors.newSingleThreadScheduledExecutor();

    private ThreadUtils() {
    }

    /**
     * 后台任务：doInBackground 在后台线程执行，onSuccess / onFail 在主线程回调
     */
    public abstract static class Task<T> {

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public void onCancel() {
        }

        public void onFail(Throwable t) {
            Log.e(TAG, "task failed", t);
        }

        /**
         * Package-private and final, so a Task can only be started through execute, never run
         * directly by callers.
         */
        final void run() {
            try {
                final T result = doInBackground();
                // onSuccess is posted even when the result is null.
                MAIN_HANDLER.post(() -> onSuccess(result));
            } catch (InterruptedException e) {
                MAIN_HANDLER.post(this::onCancel);
            } catch (Throwable t) {
                // Covers unchecked exceptions and errors too; by default onFail only logs them
                // under TAG.
                MAIN_HANDLER.post(() -> onFail(t));
            }
        }
    }

    /** 普通后台任务 */
    public abstract static class SimpleTask<T> extends Task<T> {
    }

    /** 普通后台任务 */
    public abstract static class Task2<T> extends Task<T> {
    }

    /** 返回列表的后台任务 */
    public abstract static class ListTask<T> extends Task<T> {
    }

    public static boolean isMainThread() {
        // A worker thread without a looper gets null here, so it counts as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static <T> void execute(Task<T> task) {
        IO_POOL.execute(task::run);
    }

    public static <T> void executeTask(Task<T> task) {
        execute(task);
    }

    public static <T> void executeAsync(Task<T> task) {
        execute(task);
    }

    public static <T> void executeInBackground(Task<T> task) {
        execute(task);
    }

    /**
     * 延时后在后台执行任务
     */
    public static <T> void executeByIoWithDelay(Task<T> task, long delay, TimeUnit unit) {
        // The delay only postpones submission; the task then runs like any other execute call.
        DELAY_POOL.schedule(() -> execute(task), delay, unit);
    }

    /**
     * 在主线程执行：已在主线程时立即执行
     */
    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable finishes before this method returns; elsewhere it is
        // queued.
        if (isMainThread()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /**
     * 在主线程延时执行
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        // Always queued, even from the main thread, so it runs after the current work; the delay
        // is in milliseconds.
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }
}
