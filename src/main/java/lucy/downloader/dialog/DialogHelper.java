/*
 * Builds and shows AlertDialogs in a single call. showMessage turns resource ids into strings and
 * forwards to showConfirm with no icon, custom view or listeners.
 */
package lucy.downloader.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DialogHelper {
    public static void showMessage(Context context, int titleId, int messageId, int positiveId, int negativeId, DialogCallback callback) {
        showConfirm(context, null, null, null, text(context, titleId), text(context, messageId), text(context, positiveId), text(context, negativeId), callback, null);
    }

    public static void showConfirm(Context context, Drawable icon, View view, DialogInterface.OnCancelListener cancelListener, String title, String message,
                                   String positive, String negative, DialogCallback callback, DialogInterface.OnDismissListener dismissListener) {
        // The positive button gets a listener only when a callback is given. The negative button
        // has none, so it just closes the dialog, as AlertDialog buttons dismiss on click.
        new AlertDialog.Builder(context).setIcon(icon).setView(view).setOnCancelListener(cancelListener).setTitle(title).setMessage(message)
                .setPositiveButton(positive, callback == null ? null : (dialog, which) -> callback.onConfirm())
                .setNegativeButton(negative, null).setOnDismissListener(dismissListener).show();
    }

    private static String text(Context context, int id) {
        // Id 0 means "no text" and maps to null instead of a resource lookup; for example, a
        // messageId of 0 gives a dialog with a title but no message.
        return id == 0 ? null : context.getString(id);
    }
}
