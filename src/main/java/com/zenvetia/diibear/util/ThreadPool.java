/*
 * Process-wide executor with four threads behind static methods. Both methods are synchronized, so
 * creation, use and shutdown of the single pool never overlap.
 */
package com.zenvetia.diibear.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for background work. After shutdown the next execute starts a new pool.
 */
public class ThreadPool {
    private static ExecutorService executor;

    public static synchronized void execute(Runnable runnable) {
        if (executor == null || executor.isShutdown()) {
            // Made lazily on the first task or after a shutdown. Tasks past four wait in the
            // pool's queue.
            executor = Executors.newFixedThreadPool(4);
        }
        executor.execute(runnable);
    }

    public static synchronized void shutdown() {
        if (executor != null) {
            // shutdown() lets queued tasks finish but takes no new ones. Clearing the field makes
            // the next execute build a fresh pool.
            executor.shutdown();
            executor = null;
        }
    }
}
