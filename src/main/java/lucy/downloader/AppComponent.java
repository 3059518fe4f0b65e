/*
 * Dagger singleton component that injects DownloadingListFragment and hands out one shared
 * Preferences instance; BrowserApp creates it in onCreate.
 */
package lucy.downloader;

import javax.inject.Singleton;

import dagger.Component;
import lucy.downloader.download.DownloadingListFragment;
import lucy.downloader.prefs.Preferences;

@Singleton
@Component
public interface AppComponent {
    void inject(DownloadingListFragment fragment);

    Preferences preferences();
}
