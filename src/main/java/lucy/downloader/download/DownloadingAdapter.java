/*
 * RecyclerView adapter for the rows of DownloadStore. It tells a DownloadingView whether the list
 * is empty and how many rows are unfinished. Each row shows the file name, byte counts, percent
 * and date, and finished rows also show the media duration read from the file. Refresh requests
 * reach the view only while the adapter is active.
 */
package lucy.downloader.download;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import hd.downloader.videodownloader.fbvideodownloader.facebookvideodownloader.videodownloaderforfacebook.R;

import lucy.downloader.download.store.DownloadStore;

public class DownloadingAdapter extends RecyclerView.Adapter<DownloadingListViewHolder> {
    private final Activity activity;
    private final DownloadingView view;
    /**
     * The caller's list is cleared and refilled in place, so any other holder of the same list
     * sees the same rows.
     */
    private final List<DownloadItem> items;
    private boolean active;

    public DownloadingAdapter(Activity activity, DownloadingView view, List<DownloadItem> items) {
        this.activity = activity;
        this.view = view;
        this.items = items;
    }

    /**
     * Reads the store on the calling thread, then counts rows whose status is neither STATUS_DONE
     * nor STATUS_FAILED; for example, rows with statuses 8 and 6 give a count of 1.
     */
    public void reload(boolean unused) {
        items.clear();
        items.addAll(DownloadStore.getInstance().list());
        notifyDataSetChanged();
        int downloading = 0;
        for (DownloadItem item : items) {
            if (item.status != DownloadQueue.STATUS_DONE && item.status != DownloadQueue.STATUS_FAILED) {
                downloading++;
            }
        }
        // The empty state follows the refilled list, so an empty store shows the empty layout.
        if (items.isEmpty()) {
            view.showEmptyLayout();
        } else {
            view.hideEmptyLayout();
        }
        view.onDownloadingCountChanged(downloading);
    }

    /**
     * Switching on asks for a refresh at once, so changes that came in while inactive are picked
     * up.
     */
    public void setActive(boolean active) {
        this.active = active;
        notifyDownloadsChanged();
    }

    /**
     * While inactive, change notices are dropped, not queued; the next setActive(true) asks for a
     * single refresh.
     */
    public void notifyDownloadsChanged() {
        if (active) {
            view.refreshList();
        }
    }

    @Override
    public DownloadingListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadingListViewHolder(LayoutInflater.from(activity).inflate(R.layout.dg, parent, false));
    }

    @Override
    public void onBindViewHolder(DownloadingListViewHolder holder, int position) {
        DownloadItem item = items.get(position);
        boolean done = item.status == DownloadQueue.STATUS_DONE;
        // Integer percent with a guard for zero or unknown totals: 25 of 100 bytes gives 25, and a
        // total of -1 gives 0. Multiplying before dividing keeps fractions from rounding to 0.
        int percent = item.totalBytes > 0 ? (int) (item.bytesDone * 100 / item.totalBytes) : 0;
        holder.name.setText(new File(item.filePath).getName());
        holder.size.setText(Formatter.formatFileSize(activity, item.bytesDone));
        holder.totalSize.setText(Formatter.formatFileSize(activity, item.totalBytes));
        holder.status.setText(percent + "%");
        holder.progressBar.setProgress(percent);
        // The two state groups are chosen by STATUS_DONE alone; any other status gets the
        // downloading group.
        holder.downloadingState.setVisibility(done ? View.GONE : View.VISIBLE);
        holder.downloadedState.setVisibility(done ? View.VISIBLE : View.GONE);
        // The date is formatted with the device's short date pattern.
        holder.date.setText(DateFormat.getDateFormat(activity).format(item.date));
        // Duration is read only for finished files, on the binding thread. A null result clears
        // the text and hides the duration view.
        String duration = done ? duration(item.filePath) : null;
        holder.durationText.setText(duration);
        holder.durationView.setVisibility(duration == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Converts the duration metadata from milliseconds to whole seconds for formatElapsedTime; for
     * example, 125000 ms becomes 125 s, shown as minutes and seconds.
     */
    private static String duration(String path) {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return millis == null ? null : DateUtils.formatElapsedTime(Long.parseLong(millis) / 1000);
        } catch (RuntimeException | IOException e) {
            return null;
        }
    }
}
