/*
 * Runs submitted tasks one at a time, in submission order, on a single pool thread with at most 10
 * waiting.
 */
package net.elrotia.shop.common;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {
    private static ThreadPoolExecutor singleThreadPool = new ThreadPoolExecutor(1, 1,
            0, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(10));

    private ThreadManager() {
    }

    public static void execute(Runnable runnable) {
        // With the thread busy and 10 tasks queued, a further call throws
        // RejectedExecutionException.
        singleThreadPool.execute(runnable);
    }

    public void cancle(Runnable r) {
        if (singleThreadPool != null) {
            if (!singleThreadPool.isShutdown() && !singleThreadPool.isTerminated()) {
                // remove only drops a task still queued; one already running goes on.
                singleThreadPool.remove(r);
            }
        }
    }
}
