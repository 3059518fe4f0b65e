/*
 * Keeps one single-thread executor per type number, created on first use. Tasks of one type run in
 * submit order, and different types run in parallel.
 */
package lucy.downloader.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final Map<Integer, ExecutorService> executors = new HashMap<>();

    public static synchronized void execute(int type, Runnable runnable) {
        executors.computeIfAbsent(type, key -> Executors.newSingleThreadExecutor()).execute(runnable);
    }
}
