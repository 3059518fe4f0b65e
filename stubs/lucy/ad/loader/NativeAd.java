// A plain stand-in for the ad network: a house ad with a title, a text and a call to action.
package lucy.ad.loader;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import lucy.ad.NativeAdViewBinder;

public class NativeAd {
    private final String slot;

    NativeAd(String slot) {
        this.slot = slot;
    }

    public View createView(Activity activity, NativeAdViewBinder binder) {
        View view = LayoutInflater.from(activity).inflate(binder.layoutId, null);
        ((TextView) view.findViewById(binder.titleId)).setText("House ad");
        ((TextView) view.findViewById(binder.textId)).setText("Served in " + slot);
        ((TextView) view.findViewById(binder.callToActionId)).setText("Open");
        return view;
    }

    public String getPlatform() {
        return "house";
    }
}
