/*
 * Click listener that forwards any click on its view to the fragment's exitApp.
 */
package lucy.downloader.download;

import android.view.View;

class ExitDialogCloseListener implements View.OnClickListener {
    private final DownloadingListFragment fragment;

    ExitDialogCloseListener(DownloadingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.exitApp();
    }
}
