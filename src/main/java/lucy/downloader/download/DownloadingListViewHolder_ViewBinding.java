/*
 * Binds the thirteen views of one download row into a DownloadingListViewHolder and clears them on
 * unbind. Each lookup uses Utils.findRequiredViewAsType, so a row layout missing any of these ids,
 * or holding a view of another type, fails when the holder is bound. The row holds both a
 * downloading and a downloaded state group, plus views for size, date, progress and duration, all
 * of them filled here at once. unbind nulls every field and then the target, so a second unbind on
 * the same binding throws.
 */
package lucy.downloader.download;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hd.downloader.videodownloader.fbvideodownloader.facebookvideodownloader.videodownloaderforfacebook.R;

public class DownloadingListViewHolder_ViewBinding implements Unbinder {
  private DownloadingListViewHolder target;

  @UiThread
  public DownloadingListViewHolder_ViewBinding(DownloadingListViewHolder target, View source) {
    // The target is stored first so that unbind can later clear the same holder.
    this.target = target;
    
    target.name = Utils.findRequiredViewAsType(source, R.id.ia, "field \'name\'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.ky, "field \'size\'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.le, "field \'status\'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ja, "field \'progressBar\'", ProgressBar.class);
    target.statusIcon = Utils.findRequiredViewAsType(source, R.id.lg, "field \'statusIcon\'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.fn, "field \'icon\'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.hh, "field \'more\'", ImageView.class);
    target.downloadingState = Utils.findRequiredViewAsType(source, R.id.dp, "field \'downloadingState\'", RelativeLayout.class);
    target.downloadedState = Utils.findRequiredViewAsType(source, R.id.dn, "field \'downloadedState\'", RelativeLayout.class);
    target.totalSize = Utils.findRequiredViewAsType(source, R.id.mx, "field \'totalSize\'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.cv, "field \'date\'", TextView.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.j6, "field \'durationView\'", FrameLayout.class);
    target.durationText = Utils.findRequiredViewAsType(source, R.id.me, "field \'durationText\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingListViewHolder target = this.target;
    // A null target means unbind already ran; calling it twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the holder even though the
    // holder still refers to its views until the nulling below.
    this.target = null;

    target.name = null;
    target.size = null;
    target.status = null;
    target.progressBar = null;
    target.statusIcon = null;
    target.icon = null;
    target.more = null;
    target.downloadingState = null;
    target.downloadedState = null;
    target.totalSize = null;
    target.date = null;
    target.durationView = null;
    target.durationText = null;
  }
}
