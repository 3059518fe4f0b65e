/*
 * Dialog key listener that turns Back into dismissing the dialog and calling the fragment's
 * exitApp. Other keys return false, so the dialog handles them as usual.
 */
package lucy.downloader.download;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ExitDialogKeyListener implements DialogInterface.OnKeyListener {
    private final DownloadingListFragment fragment;

    ExitDialogKeyListener(DownloadingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        dialog.dismiss();
        fragment.exitApp();
        return true;
    }
}
