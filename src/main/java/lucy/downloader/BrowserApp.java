/*
 * Keeps the running Application and its Dagger component in static fields, so code without a
 * Context, such as DownloadStore, Analytics and Preferences, can reach them. Both fields stay null
 * until onCreate has run.
 */
package lucy.downloader;

import android.app.Application;

import lucy.downloader.prefs.Preferences;

public class BrowserApp extends Application {
    private static BrowserApp instance;
    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerAppComponent.create();
    }

    public static BrowserApp getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public Preferences getPreferences() {
        return appComponent.preferences();
    }
}
