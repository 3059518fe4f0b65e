/*
 * Positive-button handler that clears the task's confirm flag before calling start.
 */
package lucy.downloader.download;

import lucy.downloader.dialog.DialogCallback;

class SizeDialogListener implements DialogCallback {
    private final DownloadTask task;

    SizeDialogListener(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onConfirm() {
        task.confirm = false;
        task.start();
    }
}
