/*
 * Binds the six views of the downloads fragment's layout into the fragment's fields by resource id
 * and clears them again. Each lookup is required and checked against its type, so a missing or
 * mismatched view fails at construction. unbind nulls every field and the stored target; a second
 * call throws because the target is already cleared.
 */
package lucy.downloader.download;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hd.downloader.videodownloader.fbvideodownloader.facebookvideodownloader.videodownloaderforfacebook.R;

import lucy.downloader.filesmanager.widget.EmptyLayout;

public class DownloadingListFragment_ViewBinding implements Unbinder {
  private DownloadingListFragment target;

  @UiThread
  public DownloadingListFragment_ViewBinding(DownloadingListFragment target, View source) {
    this.target = target;

    target.mFilesList = Utils.findRequiredViewAsType(source, R.id.ep, "field \'mFilesList\'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.dt, "field \'mEmptyLayout\'", EmptyLayout.class);
    target.facebook = Utils.findRequiredViewAsType(source, R.id.ej, "field \'facebook\'", Button.class);
    target.url = Utils.findRequiredViewAsType(source, R.id.nf, "field \'url\'", Button.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.bu, "field \'tips\'", LinearLayout.class);
    target.mNativeAdContainer = Utils.findRequiredViewAsType(source, R.id.id, "field \'mNativeAdContainer\'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingListFragment target = this.target;
    // The target reference doubles as the bound flag, so unbind works once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilesList = null;
    target.mEmptyLayout = null;
    target.facebook = null;
    target.url = null;
    target.tips = null;
    target.mNativeAdContainer = null;
  }
}
