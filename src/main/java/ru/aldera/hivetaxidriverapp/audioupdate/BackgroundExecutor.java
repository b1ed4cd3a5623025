/*
 * Provides one shared, process-wide cached thread pool whose threads are daemons, so pending
 * background work never keeps the JVM from exiting.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BackgroundExecutor {
    private static final ExecutorService executor = Executors.newCachedThreadPool((Runnable runnable) -> {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    });

    public static ExecutorService getExecutor() {
        return executor;
    }
}
