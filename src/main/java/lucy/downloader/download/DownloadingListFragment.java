/*
 * Fragment for the downloads tab: a list of downloads, an empty state, a tip and two shortcut
 * buttons, a native ad card and an exit ad dialog. onCreate injects preferences, and onViewCreated
 * binds the views and runs setupViews. setupViews builds the adapter and subscribes to
 * DownloadEvent before the first refresh. onResume and onPause switch the adapter's active flag,
 * so both depend on setupViews having run. Download events either go to a DownloadEventTask or
 * notify the adapter. The ad card shows a cached ad when there is one and otherwise loads an ad
 * through DownloadsNativeAdCallback.
 */
package lucy.downloader.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import hd.downloader.videodownloader.fbvideodownloader.facebookvideodownloader.videodownloaderforfacebook.R;

import lucy.ad.NativeAdViewBinder;
import lucy.ad.NativeAdViewBuilder;
import lucy.ad.loader.AdSlotLoader;
import lucy.ad.loader.NativeAd;
import lucy.downloader.BrowserApp;
import lucy.downloader.MainActivity;
import lucy.downloader.analytics.Analytics;
import lucy.downloader.base.BaseFragment;
import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.browser.activity.FilesActivity;
import lucy.downloader.event.EventDispatcher;
import lucy.downloader.event.model.DownloadEvent;
import lucy.downloader.filesmanager.widget.EmptyLayout;
import lucy.downloader.prefs.Preferences;
import lucy.downloader.utils.NetworkUtils;
import lucy.downloader.utils.ThreadUtils;
import lucy.downloader.view.RecycleLinearLayoutManager;

public class DownloadingListFragment extends BaseFragment implements View.OnClickListener, DownloadingView {

    /**
     * The same list instance goes to the adapter in setupViews; it is replaced on each call to
     * setupViews.
     */
    List<DownloadItem> items;
    DownloadingAdapter adapter;
    @BindView(R.id.ep)
    RecyclerView mFilesList;
    @BindView(R.id.dt)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.id)
    public CardView mNativeAdContainer;
    @BindView(R.id.ej)
    Button facebook;
    @BindView(R.id.nf)
    Button url;
    @BindView(R.id.bu)
    LinearLayout tips;
    @Inject
    Preferences preferences;
    /**
     * Null until onViewCreated installs a DownloadingProgressListener, which is why each use
     * checks it first.
     */
    private ProgressListener progressListener;

    private void showEmptyState() {
        mEmptyLayout.setEmptyText(R.string.gm);
    }

    @Override
    public void hideEmptyLayout() {
        mEmptyLayout.hide();
    }

    /**
     * Finishes the host activity, then posts the exit message to the FacebookActivity handler; any
     * exception along the way is caught and dropped.
     */
    void exitApp(){
        try {
            getActivity().finish();
            FacebookActivity.getInstance().getHandler().sendEmptyMessage(FilesActivity.Companion.getExitMessage());
        } catch (Exception ex){

        }
    }

    private void requestNativeAd() {
        Analytics.getInstance().logEvent("ad_downloads_adrequest");
        // The loaded ad comes back through DownloadsNativeAdCallback, which holds this fragment.
        AdSlotLoader.forSlot("slot_downloads_native", getActivity()).load(getActivity(), 1, 10L, new DownloadsNativeAdCallback(this));

    }

    void showNativeAd(Activity activity, NativeAd nativeAd) {
        // A null ad leaves the container as it was, which refreshNativeAd has already hidden.
        if (nativeAd == null) {
            return;
        }

        NativeAdViewBinder binder = new NativeAdViewBuilder(R.layout.c9).titleId(R.id
                .mf)
                .textId(R.id.cz).adChoicesId
                        (R.id.b6).callToActionId(R.id.b4).mediaViewId(R.id.b1).ratingId(R.id.b5).build();
        try {
            // The container is only replaced and made visible when createView returns a view; any
            // exception is logged at info level and the card stays as it was.
            View nativeView = nativeAd.createView(activity, binder);
            if (nativeView != null) {
                // Clearing first keeps a single ad view in the card when an ad is shown again.
                mNativeAdContainer.removeAllViews();
                mNativeAdContainer.addView(nativeView);
                mNativeAdContainer.setVisibility(View.VISIBLE);
                // "mp" marks an ad served through MoPub
                if (nativeAd.getPlatform() == "mp") {
                    Analytics.getInstance().logEvent("ad_downloadstab_adshow_mopub");
                } else {
                    Analytics.getInstance().logEvent("ad_downloadstab_adshow_admob");
                }

            }
        } catch (Exception e) {
            Log.i("DownloadingListFragment", e.toString());
        }
    }

    @Override
    public void refreshList() {
        if (adapter != null) {
            // Each step is skipped when its target does not exist yet, so this is harmless before
            // setupViews or onViewCreated.
            adapter.reload(false);
        }
        if (progressListener != null) {
            progressListener.showProgress(false);
        }

    }

    public void refreshNativeAd(Activity activity) {
        if (mNativeAdContainer == null || activity==null) {
            return;
        }
        // Hidden first, so the card stays hidden unless showNativeAd later fills it.
        mNativeAdContainer.setVisibility(View.GONE);
        // Ad removal and the native ad switch are both checked, then the network; each outcome
        // logs its own event.
        if (!BrowserApp.getInstance().getPreferences().isAdRemoved() && BrowserApp.getInstance().getPreferences().isNativeAdEnabled()) {
            Analytics.getInstance().logEvent("ad_downloadstab_ad_open");
            if (NetworkUtils.Companion.isConnected(BrowserApp.getInstance())) {
                Analytics.getInstance().logEvent("ad_downloadstab_with_network");
                try {
                    // A cached ad is shown at once; a new load is only requested when the slot has
                    // none. Exceptions here are caught and ignored.
                    NativeAd nativeAd = AdSlotLoader.forSlot("slot_downloads_native", activity).getCachedAd();
                    if (nativeAd != null) {
                        showNativeAd(activity, nativeAd);
                    } else {
                        requestNativeAd();
                    }
                } catch (Exception ignore) {

                }
            } else {
                Analytics.getInstance().logEvent("ad_downloadstab_with_no_network");
            }
        } else {
            Analytics.getInstance().logEvent("ad_downloadstab_ad_close");
        }
    }

    public void setProgressListener(final ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void onDownloadingCountChanged(int count) {
        if (progressListener != null) {
            // The count fills the format slot of the string resource; with 3 active downloads the
            // text carries 3.
            String message = String.format(getResources().getString(R.string.bt), count);
            progressListener.setProgressText(message);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Records the click, so later calls to onResume hide the tip.
            case R.id.bu:
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("guide", true);
                startActivity(intent);
                Analytics.getInstance().logEvent("home_facebook_tab_click");
                preferences.setTipsClicked(true);
                break;
            case R.id.ej:
                try {
                    intent = new Intent(getActivity(), MainActivity.class);
                    Analytics.getInstance().logEvent("ad_tab_come_facebook");
                    intent.putExtra(FacebookActivity.Companion.getExtraKey(), true);
                    startActivity(intent);
                } catch (Exception ignore) {

                }
                break;
            case R.id.nf:
                Analytics.getInstance().logEvent("ad_tab_come_url");
                FacebookActivity.Companion.openUrlInput(getActivity());
                ((FilesActivity) getActivity()).selectTab(0);
                Analytics.getInstance().logEvent("home_url_tab_click");
                Analytics.getInstance().logUniqueEvent("downloadwithlink_show");
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills preferences before onResume and the click handlers read them.
        BrowserApp.getAppComponent().inject(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.b_, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription that setupViews registered under this fragment.
        EventDispatcher.getInstance().unregister(this);
        onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the ad card each time the fragment is shown again.
        if (!hidden && getActivity() != null) {
            refreshNativeAd(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Assumes setupViews has already created the adapter.
        adapter.setActive(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad is only refreshed while the fragment is visible; the tip is hidden once it has
        // been clicked or hidden.
        if (isFragmentVisible()) {
            refreshNativeAd(getActivity());
        }
        Analytics.getInstance().logEvent("downloads_show");
        Analytics.getInstance().logEvent("ad_downloadstab_come");
        if (preferences.isTipsClicked() || preferences.isTipsHidden()) {
            tips.setVisibility(View.GONE);
        }
        adapter.setActive(true);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setupViews, which uses the bound views.
        ButterKnife.bind(this, view);
        setupViews();
        adapter.setActive(true);

        // Installed after setupViews, so the refreshList call inside setupViews finds no listener
        // yet.
        setProgressListener(new DownloadingProgressListener(this));
    }

    @Override
    public void showEmptyLayout() {
        mEmptyLayout.show(1003);
    }

    public void setupViews() {
        showEmptyState();
        tips.setOnClickListener(this);
        facebook.setOnClickListener(this);
        url.setOnClickListener(this);
        items = new ArrayList<>();
        adapter = new DownloadingAdapter(getActivity(), this, items);
        mFilesList.setAdapter(adapter);
        mFilesList.setLayoutManager(new RecycleLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        ((SimpleItemAnimator) mFilesList.getItemAnimator()).setSupportsChangeAnimations(false);
        // The subscription is keyed by this fragment, so the unregister call in onDestroy can
        // remove it.
        EventDispatcher.getInstance().register(this, EventDispatcher.getInstance().subscribe(DownloadEvent.class, new DownloadEventConsumer(this), new DownloadEventErrorConsumer(this)));
        refreshList();
    }

    void handleEvent(final DownloadEvent downloadEvent) {

        // Type 2 with at least one value goes to a DownloadEventTask on the ThreadUtils executor;
        // type 3 notifies the adapter on the calling thread; other types are ignored. Both
        // branches need the adapter.
        switch (downloadEvent.type) {
            case 2:
                if (downloadEvent.values != null && downloadEvent.values.length > 0 && adapter != null) {
                    ThreadUtils.execute(2, new DownloadEventTask(this, downloadEvent));
                }
                break;
            case 3:
                if (adapter != null) {
                    adapter.notifyDownloadsChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only cached ads are used here: the downloads slot first, then the home slot. The first one
     * found opens the exit dialog and returns. With ads off, no network or no cached ad, it goes
     * straight to exitApp. An exception skips exitApp.
     */
    public void showExitAd(){
        try {
            Analytics.getInstance().logEvent("ad_appexit_come");
            if (!preferences.isAdRemoved() && preferences.isNativeAdEnabled()) {
                Analytics.getInstance().logEvent("ad_appexit_ad_open");
                if (NetworkUtils.Companion.isConnected(BrowserApp.getInstance())) {
                    Analytics.getInstance().logEvent("ad_appexit_with_network");
                    NativeAd nativeAd = AdSlotLoader.forSlot("slot_downloads_native", getContext()).getCachedAd();
                    if (nativeAd != null) {
                        showExitDialog(nativeAd);
                        return;
                    } else {
                        nativeAd = AdSlotLoader.forSlot("slot_home_native", getContext()).getCachedAd();
                        if (nativeAd != null) {
                            showExitDialog(nativeAd);
                            return;
                        }
                    }
                } else {
                    Analytics.getInstance().logEvent("ad_appexit_with_no_network");
                }
            } else {
                Analytics.getInstance().logEvent("ad_appexit_ad_close");
            }

            exitApp();
        }catch (Exception ignore){

        }
    }


    /**
     * The dialog sits at the bottom, full width and wrapping its height. Its close
     * button and key listener both call back into this fragment. If no ad view can be built, the
     * dialog still shows with the container as inflated.
     */
    private void showExitDialog(NativeAd nativeAd) {
        // Inflated from the application context with no parent; the dialog window sets the final
        // size.
        View contentView = LayoutInflater.from(BrowserApp.getInstance()).inflate(R.layout.av, null, false);
        LinearLayout adContainer = contentView.findViewById(R.id.e1);
        NativeAdViewBinder binder = new NativeAdViewBuilder(R.layout.be).titleId(R.id
                .b_)
                .textId(R.id.b9).mainImageId(R.id.b3).adChoicesId
                        (R.id.b6).iconImageId(R.id.ay).callToActionId(R.id.b4).mediaViewId(R.id.b1).ratingId(R.id.b5).build();
        View nativeView = nativeAd.createView(getActivity(), binder);
        if (nativeView != null) {
            adContainer.removeAllViews();
            adContainer.addView(nativeView);
            adContainer.setVisibility(View.VISIBLE);
        }

        contentView.findViewById(R.id.dz).setOnClickListener(new ExitDialogCloseListener(this));
        // The dialog is built on the fragment's activity, so the fragment must be attached.
        Dialog dialog = new Dialog(getActivity(), R.style.en);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.nx);
        // Window settings come after setContentView and before show, so the dialog opens at the
        // bottom at full width.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        if (nativeAd.getPlatform() == "mp") {
            Analytics.getInstance().logEvent("ad_appexit_adshow_mopub");
        } else {
            Analytics.getInstance().logEvent("ad_appexit_adshow_admob");
        }

        // The key listener is set after show, so key presses reach ExitDialogKeyListener only from
        // this point.
        dialog.setOnKeyListener(new ExitDialogKeyListener(this));
    }

}
