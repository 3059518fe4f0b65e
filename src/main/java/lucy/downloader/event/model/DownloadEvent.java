package lucy.downloader.event.model;

// Type 2: progress {id, bytes done, total}; type 3: the downloads changed.
public class DownloadEvent {
    public int type;
    public long[] values;

    public DownloadEvent(int type, long... values) {
        this.type = type;
        this.values = values;
    }
}
