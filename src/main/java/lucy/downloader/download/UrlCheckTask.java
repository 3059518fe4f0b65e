/*
 * Background step before a download starts. When the task's size is unknown, it asks the server
 * for the length and, if the type is missing, the content type. Then, on the main thread, it
 * starts the task only if the storage check and the free-space check both pass.
 */
package lucy.downloader.download;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

class UrlCheckTask implements Runnable {
    private final DownloadTask task;

    UrlCheckTask(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A size above 0 is trusted, and the network call is skipped.
        if (task.totalSize <= 0) {
            try {
                URLConnection connection = new URL(task.url).openConnection();
                task.totalSize = connection.getContentLengthLong();
                if (task.mimeType == null) {
                    task.mimeType = connection.getContentType();
                }
                // Closing the stream ends the probe. Any IOException is ignored, so whatever size
                // was read stays, and the checks below still run.
                connection.getInputStream().close();
            } catch (IOException ignore) {
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (task.checkStorage() && DownloadTask.hasEnoughSpace(task.context, task.directory, task.totalSize)) {
                task.start();
            }
        });
    }
}
