/*
 * Runnable that shows a toast with a fixed string resource, using the context of the DownloadQueue
 * it was given.
 */
package lucy.downloader.download;

import hd.downloader.videodownloader.fbvideodownloader.facebookvideodownloader.videodownloaderforfacebook.R;

import lucy.downloader.utils.ToastUtils;

class ToastRunnable implements Runnable {

    final DownloadQueue queue;

    ToastRunnable(DownloadQueue downloadQueue) {
        this.queue = downloadQueue;
    }

    @Override
    public void run() {
        ToastUtils.show(queue.context, R.string.ja);
    }
}
