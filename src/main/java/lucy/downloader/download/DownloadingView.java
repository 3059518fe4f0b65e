/*
 * Callbacks DownloadingAdapter uses to ask for refreshes and report empty state and the
 * unfinished-row count.
 */
package lucy.downloader.download;

public interface DownloadingView {
    void refreshList();

    void showEmptyLayout();

    void hideEmptyLayout();

    void onDownloadingCountChanged(int count);
}
