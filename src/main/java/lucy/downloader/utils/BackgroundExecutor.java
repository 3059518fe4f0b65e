/*
 * Runs work on ThreadUtils executor 0, a thread separate from the download executor 1.
 */
package lucy.downloader.utils;

public class BackgroundExecutor {
    public static void execute(Runnable runnable) {
        ThreadUtils.execute(0, runnable);
    }
}
