/*
 * Process-wide event logger that writes each event name to Logcat under the tag Analytics.
 * logUniqueEvent records names as true in the private analytics SharedPreferences file, so each
 * name is logged once until app data is cleared.
 */
package lucy.downloader.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import lucy.downloader.BrowserApp;

public class Analytics {
    private static final Analytics instance = new Analytics();

    public static Analytics getInstance() {
        return instance;
    }

    public void logEvent(String name) {
        Log.i("Analytics", name);
    }

    public void logUniqueEvent(String name) {
        SharedPreferences logged = BrowserApp.getInstance().getSharedPreferences("analytics", Context.MODE_PRIVATE);
        if (!logged.getBoolean(name, false)) {
            // The flag is saved with apply before logging, and apply updates memory at once, so a
            // repeat call with the same name right away already finds it set.
            logged.edit().putBoolean(name, true).apply();
            logEvent(name);
        }
    }
}
