/*
 * Callback pair for showing a busy indicator and setting a progress message.
 */
package lucy.downloader.download;

public interface ProgressListener {
    void showProgress(boolean show);

    void setProgressText(String text);
}
