/*
 * Holds the views of one download row. The fields are package-private so DownloadingAdapter can
 * set them directly, and ButterKnife.bind runs once per holder in the constructor, before any
 * bind.
 */
package lucy.downloader.download;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class DownloadingListViewHolder extends RecyclerView.ViewHolder {
    TextView name, size, status, totalSize, date, durationText;
    ProgressBar progressBar;
    ImageView statusIcon, icon, more;
    RelativeLayout downloadingState, downloadedState;
    FrameLayout durationView;

    public DownloadingListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
