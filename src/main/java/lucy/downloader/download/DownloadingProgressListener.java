/*
 * Sends progress updates to the fragment's host activity: showProgress toggles the view pg, and
 * setProgressText sets the activity title. Both go through getActivity, so the fragment must be
 * attached.
 */
package lucy.downloader.download;

import android.view.View;

import hd.downloader.videodownloader.fbvideodownloader.facebookvideodownloader.videodownloaderforfacebook.R;

class DownloadingProgressListener implements ProgressListener {
    private final DownloadingListFragment fragment;

    DownloadingProgressListener(DownloadingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showProgress(boolean show) {
        fragment.getActivity().findViewById(R.id.pg).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setProgressText(String text) {
        fragment.getActivity().setTitle(text);
    }
}
