/*
 * Single-method callback that DialogHelper runs when the positive button is clicked.
 */
package lucy.downloader.dialog;

public interface DialogCallback {
    void onConfirm();
}
