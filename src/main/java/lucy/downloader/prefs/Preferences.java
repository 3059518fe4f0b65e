/*
 * Settings backed by the private settings SharedPreferences file, built by Dagger as a singleton.
 * The constructor needs BrowserApp to have been created. Only tips_clicked is both read and
 * written here; isNativeAdEnabled returns true and isTipsHidden returns false.
 */
package lucy.downloader.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import lucy.downloader.BrowserApp;

@Singleton
public class Preferences {
    private final SharedPreferences preferences;

    @Inject
    public Preferences() {
        preferences = BrowserApp.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    // Only a purchase writes "ad_removed", and this app holds none.
    public boolean isAdRemoved() {
        return preferences.getBoolean("ad_removed", false);
    }

    public boolean isNativeAdEnabled() {
        return true;
    }

    public boolean isTipsClicked() {
        return preferences.getBoolean("tips_clicked", false);
    }

    public void setTipsClicked(boolean clicked) {
        // apply writes to disk in the background but updates memory at once, so an isTipsClicked
        // call right after sees the new value.
        preferences.edit().putBoolean("tips_clicked", clicked).apply();
    }

    public boolean isTipsHidden() {
        return false;
    }
}
