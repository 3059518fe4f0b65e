/*
 * Process-wide queue that records a Request in DownloadStore, shows a toast, and then streams the
 * URL to the request's path on a background thread. While bytes arrive it posts progress events
 * through EventDispatcher, and it posts a list-change event after adding and after finishing. The
 * stored row ends as STATUS_DONE or STATUS_FAILED.
 */
package lucy.downloader.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import lucy.downloader.BrowserApp;
import lucy.downloader.download.store.DownloadStore;
import lucy.downloader.event.EventDispatcher;
import lucy.downloader.event.model.DownloadEvent;
import lucy.downloader.utils.ThreadUtils;

public class DownloadQueue {
    /**
     * Codes 8 and 16 mark finished rows; DownloadingAdapter counts every other status as still
     * downloading.
     */
    static final int STATUS_DONE = 8;
    static final int STATUS_FAILED = 16;
    private static DownloadQueue instance;
    /**
     * Read when the instance is built, so BrowserApp.onCreate must have run before the first
     * getInstance.
     */
    final Context context = BrowserApp.getInstance();

    public static synchronized DownloadQueue getInstance() {
        if (instance == null) {
            instance = new DownloadQueue();
        }
        return instance;
    }

    public void enqueue(Request request) {
        // The row is inserted before the thread starts, so the list can show the entry at once
        // with the request's own status. The returned row id tags every later progress event.
        long id = DownloadStore.getInstance().add(request);
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(this));
        EventDispatcher.getInstance().post(new DownloadEvent(3));
        // Executor 1 is a single thread, so downloads run one at a time in enqueue order.
        ThreadUtils.execute(1, () -> download(id, request));
    }

    private void download(long id, Request request) {
        long done = 0, total = 0;
        // Starts as failed. Only a read loop that reaches the end of the stream sets done, so any
        // IOException stores STATUS_FAILED with the bytes counted so far.
        int status = STATUS_FAILED;
        try {
            URLConnection connection = new URL(request.url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(request.path)) {
                // getContentLengthLong gives -1 when the server sends no length, and the adapter
                // then shows 0%.
                total = connection.getContentLengthLong();
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream. Each chunk of up to 8192 bytes posts
                // one event; for example, a 5000-byte body ends with done at 5000.
                for (int count; (count = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, count);
                    done += count;
                    EventDispatcher.getInstance().post(new DownloadEvent(2, id, done, total));
                }
                status = STATUS_DONE;
                // On success, the stored total is the number of bytes actually read, whatever
                // length the server announced.
                total = done;
            }
        } catch (IOException e) {
            Log.w("DownloadQueue", "download failed: " + request.url, e);
        }
        DownloadStore.getInstance().update(id, done, total, status);
        EventDispatcher.getInstance().post(new DownloadEvent(3));
    }
}
