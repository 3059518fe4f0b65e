// A plain stand-in for the ad network: one loader a slot; it loads and caches a house ad.
package lucy.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * One loader per slot; load caches a new ad and posts it on the main thread; getCachedAd returns
 * it once.
 */
public class AdSlotLoader {
    private static final Map<String, AdSlotLoader> loaders = new HashMap<>();
    private final String slot;
    private NativeAd cachedAd;

    public interface Callback {
        void onLoaded(NativeAd nativeAd);
    }

    private AdSlotLoader(String slot) {
        this.slot = slot;
    }

    public static synchronized AdSlotLoader forSlot(String slot, Context context) {
        return loaders.computeIfAbsent(slot, AdSlotLoader::new);
    }

    public void load(Activity activity, int count, long timeoutMs, Callback callback) {
        NativeAd nativeAd = new NativeAd(slot);
        cachedAd = nativeAd;
        new Handler(Looper.getMainLooper()).post(() -> callback.onLoaded(nativeAd));
    }

    public NativeAd getCachedAd() {
        NativeAd nativeAd = cachedAd;
        cachedAd = null;
        return nativeAd;
    }
}
