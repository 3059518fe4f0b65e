// A plain stand-in for the ad network: a native ad's layout and the views it fills.
package lucy.ad;

public class NativeAdViewBinder {
    public int layoutId;
    public int titleId;
    public int textId;
    public int callToActionId;
}
