/*
 * RxJava consumer that passes each DownloadEvent delivered by EventDispatcher to the owning
 * fragment's handleEvent.
 */
package lucy.downloader.download;

import io.reactivex.functions.Consumer;
import lucy.downloader.event.model.DownloadEvent;

class DownloadEventConsumer implements Consumer<DownloadEvent> {
    private final DownloadingListFragment fragment;

    DownloadEventConsumer(DownloadingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(DownloadEvent event) {
        fragment.handleEvent(event);
    }
}
