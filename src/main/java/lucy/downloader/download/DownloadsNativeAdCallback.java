/*
 * Receives a loaded native ad and passes it, with the fragment's activity, to showNativeAd. The
 * isAdded check drops a result that arrives after the fragment is detached.
 */
package lucy.downloader.download;

import lucy.ad.loader.AdSlotLoader;
import lucy.ad.loader.NativeAd;

class DownloadsNativeAdCallback implements AdSlotLoader.Callback {
    private final DownloadingListFragment fragment;

    DownloadsNativeAdCallback(DownloadingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(NativeAd nativeAd) {
        if (fragment.isAdded()) {
            fragment.showNativeAd(fragment.getActivity(), nativeAd);
        }
    }
}
