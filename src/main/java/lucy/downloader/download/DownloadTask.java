/*
 * Builds and queues one download from a URL, a MIME type, a user agent and an optional file name.
 * The constructor guesses a file name when none is given and picks a default directory. postTask
 * hands the task to a background UrlCheckTask, and start then takes one of two paths. With confirm
 * set, it shows a size dialog whose SizeDialogListener holds this task. Otherwise enqueue gives
 * the request a destination and passes it to DownloadQueue. hasEnoughSpace and checkStorage are
 * separate checks on free space and on the target directory.
 */
package lucy.downloader.download;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.Toast;

import hd.downloader.videodownloader.fbvideodownloader.facebookvideodownloader.videodownloaderforfacebook.R;

import lucy.downloader.BrowserApp;
import lucy.downloader.dialog.DialogHelper;
import lucy.downloader.download.store.DownloadStore;
import lucy.downloader.utils.BackgroundExecutor;
import lucy.downloader.utils.FileNameGuesser;
import lucy.downloader.utils.FileNameUtils;
import lucy.downloader.utils.PathUtils;

public class DownloadTask {
    /**
     * Static, so every task shares it; start writes it just before the size dialog is shown.
     */
    static String sizeText;
    private Request request;
    String url;
    String userAgent;
    String mimeType;
    Context context;
    String title;
    String directory;
    /**
     * When set, start hides the request from the system downloads UI before it is queued.
     */
    boolean paused = false;
    /**
     * When set, enqueue first resumes the URL in DownloadStore and gives the request status -1
     * instead of 6.
     */
    boolean resume = false;
    String fileName;
    long totalSize;
    /**
     * Chooses the path in start: true shows the size dialog, false queues at once.
     */
    boolean confirm = false;

    final void start() {
        if (confirm) {
            // A size of zero or less is treated as unknown and shown as a fixed string resource,
            // not as a formatted byte count.
            if (totalSize <= 0) {
                sizeText = BrowserApp.getInstance().getResources().getString(R.string.ks);
            } else {
                sizeText = Formatter.formatFileSize(context, totalSize);
            }
            showSizeDialog(this.fileName, sizeText);
        } else {
            if (paused)
                request.setVisibleInDownloadsUi(false);
            enqueue();
        }
    }

    public static void showError(Context context) {
        DialogHelper.showMessage(context, 0, R.string.j6, R.string.bi, 0, null);
    }

    /**
     * A size of zero or less is unknown and passes without a check. Equal to the free bytes
     * already fails: with 500 bytes free and a 500-byte file, the error dialog shows and false is
     * returned.
     */
    public static boolean hasEnoughSpace(Context ctx, String filePath, long fileSize) {
        if (fileSize <= 0) {
            return true;
        }

        if (fileSize >= StorageSpace.getAvailableBytes(filePath)) {
            showError(ctx);
            return false;
        }
        return true;
    }

    final boolean checkStorage() {
        // The resolved path is written back to the field, so a later enqueue uses the same
        // directory that was prepared here.
        this.directory = PathUtils.resolveDirectory(this.directory);
        try {
            if (StorageDirs.prepare(this.directory, null, true)) {
                return true;
            }
        } catch (StorageException e) {
            e.printStackTrace();
        }
        StorageWarning.show();
        return false;
    }

    private void enqueue() {
        if (resume)
            DownloadStore.getInstance().resume(context, url);
        request.setStatus(resume ? -1 : 6);
        // The name is computed against the current directory, so it follows any change
        // checkStorage made to the directory.
        String name = PathUtils.uniqueFileName(fileName, directory);
        try {
            request.setDestination(directory, name);
        } catch (IllegalStateException unused) {
            Toast.makeText(context, "USB storage unavailable", Toast.LENGTH_SHORT).show();
            return;
        }
        DownloadQueue.getInstance().enqueue(request);
    }

    public DownloadTask(Context context, Request request, String url, String mimeType, String userAgent, long totalSize, String title, boolean confirm, String fileName) {
        this.context = context;
        this.request = request;
        this.url = url;
        this.mimeType = mimeType;
        this.title = title;
        this.userAgent = userAgent;
        this.totalSize = totalSize;
        // A null name is replaced by one guessed from the URL, the parsed disposition and the MIME
        // type.
        this.fileName = fileName == null ? defaultFileName() : fileName;
        this.directory = PathUtils.resolveDirectory("");
        this.confirm = confirm;
    }

    private String defaultFileName() {
        return FileNameGuesser.guessFileName(this.url, FileNameUtils.parseDisposition(
                this.userAgent, FileNameUtils.getEncoding(this.url), false),
                this.mimeType,
                true
        );
    }

    /**
     * A null or empty URL returns without scheduling anything; count is not read.
     */
    public void postTask(int count) {
        if (TextUtils.isEmpty(url))
            return;
        BackgroundExecutor.execute(new UrlCheckTask(this));
    }

    public void showSizeDialog(String filename, String size) {
        // The dialog takes the file name and the size text; SizeDialogListener receives this task,
        // so the user's choice acts on it.
        DialogHelper.showConfirm(context, null, null, null, filename, size, context.getString(R.string.bj), context.getString(R.string.b2), new SizeDialogListener(this), null);
    }
}
