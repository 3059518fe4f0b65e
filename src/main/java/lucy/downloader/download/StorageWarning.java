/*
 * Shows the short toast for string su, using the application as Context so no activity is needed.
 */
package lucy.downloader.download;

import hd.downloader.videodownloader.fbvideodownloader.facebookvideodownloader.videodownloaderforfacebook.R;

import lucy.downloader.BrowserApp;
import lucy.downloader.utils.ToastUtils;

class StorageWarning {
    static void show() {
        ToastUtils.show(BrowserApp.getInstance(), R.string.su);
    }
}
