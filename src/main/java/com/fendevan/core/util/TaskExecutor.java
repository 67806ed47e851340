/*
 * Runs background work on a shared thread pool sized from the processor count. execute wraps each
 * command so that anything it throws is logged under the "TaskExecutor" tag instead of escaping to
 * the pool thread.
 */
package com.fendevan.core.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import logging.Logger;

public class TaskExecutor {

    public interface Dispatcher {
    }

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors, corePoolSize is 5 and maxPoolSize is 9.
     */
    static final int corePoolSize = cpuCount + 1;
    static final int maxPoolSize = cpuCount * 2 + 1;
    /**
     * Idle threads above the core size end after 1 second. The LinkedBlockingQueue is unbounded,
     * so a task that finds every core thread busy waits in the queue.
     */
    public static final Executor threadPool = new ThreadPoolExecutor(
        corePoolSize,
        maxPoolSize,
        1L, TimeUnit.SECONDS,
        new LinkedBlockingQueue<Runnable>()
    );
    /**
     * Commands from execute go through this field, which starts as threadPool.
     */
    private static Executor executor = threadPool;
    public static final Dispatcher defaultDispatcher = new Dispatcher() {
    };
    private static Dispatcher dispatcher = defaultDispatcher;
    private static final List<Object> pendingTasks = new ArrayList<>();
    private static final ThreadLocal<String> threadName = new ThreadLocal<>();

    private static Future<?> schedule2(Runnable command, int delay) {
        if (delay > 0) {
            if (executor instanceof ScheduledExecutorService) {
                return ((ScheduledExecutorService) executor).schedule(command, delay, TimeUnit.MILLISECONDS);
            } else {
                throw new IllegalArgumentException("The executor set does not support scheduling");
            }
        } else {
            if (executor instanceof ExecutorService) {
                return ((ExecutorService) executor).submit(command);
            } else {
                executor.execute(command);
                return null;
            }
        }
    }

    /**
     * The wrapper catches Throwable, so Errors are logged and swallowed as well as exceptions. The
     * caller gets no result and no failure signal.
     */
    public static void execute(final Runnable command) {
        // An exception thrown by the command is logged; it does not reach the worker thread's
        // uncaught exception handler, so it cannot end the process.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } catch (Throwable t) {
                    Logger.tag("TaskExecutor").error("execute", t);
                }
            }
        });
    }

}
