/*
 * Applies a progress event to its row. It finds the item whose id equals values[0], then on the
 * main thread copies bytes done and total from values[1] and values[2] and redraws only that
 * position.
 */
package lucy.downloader.download;

import android.os.Handler;
import android.os.Looper;

import lucy.downloader.event.model.DownloadEvent;

class DownloadEventTask implements Runnable {
    private final DownloadingListFragment fragment;
    private final DownloadEvent event;

    DownloadEventTask(DownloadingListFragment fragment, DownloadEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {
        // The scan runs on the calling thread and stops at the first match. An id with no matching
        // row changes nothing.
        for (int i = 0; i < fragment.items.size(); i++) {
            DownloadItem item = fragment.items.get(i);
            if (item.id == event.values[0]) {
                int position = i;
                // position is copied into a local so the posted lambda can capture it; the item
                // fields and the adapter change only on the main looper.
                new Handler(Looper.getMainLooper()).post(() -> {
                    item.bytesDone = event.values[1];
                    item.totalBytes = event.values[2];
                    fragment.adapter.notifyItemChanged(position);
                });
                return;
            }
        }
    }
}
