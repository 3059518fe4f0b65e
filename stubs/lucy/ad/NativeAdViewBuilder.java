// A plain stand-in for the ad network: builds a native ad's binder.
package lucy.ad;

public class NativeAdViewBuilder extends NativeAdViewBinder {
    public NativeAdViewBuilder(int layoutId) {
        this.layoutId = layoutId;
    }

    public NativeAdViewBuilder titleId(int id) {
        titleId = id;
        return this;
    }

    public NativeAdViewBuilder textId(int id) {
        textId = id;
        return this;
    }

    public NativeAdViewBuilder callToActionId(int id) {
        callToActionId = id;
        return this;
    }

    // The house ad fills no images, choices, media or rating.
    public NativeAdViewBuilder mainImageId(int id) {
        return this;
    }

    public NativeAdViewBuilder iconImageId(int id) {
        return this;
    }

    public NativeAdViewBuilder adChoicesId(int id) {
        return this;
    }

    public NativeAdViewBuilder mediaViewId(int id) {
        return this;
    }

    public NativeAdViewBuilder ratingId(int id) {
        return this;
    }

    public NativeAdViewBinder build() {
        return this;
    }
}
