/*
 * Error handler for the fragment's download-event subscription; it logs the throwable at error
 * level under the tag DownloadingListFragment.
 */
package lucy.downloader.download;

import android.util.Log;

import io.reactivex.functions.Consumer;

class DownloadEventErrorConsumer implements Consumer<Throwable> {
    DownloadEventErrorConsumer(DownloadingListFragment fragment) {
    }

    @Override
    public void accept(Throwable error) {
        Log.e("DownloadingListFragment", "download event failed", error);
    }
}
