/*
 * Plain row model that DownloadStore.list fills and DownloadingAdapter shows; date holds epoch
 * milliseconds.
 */
package lucy.downloader.download;

public class DownloadItem {
    public long id;
    public String filePath;
    public int status;
    public long bytesDone;
    public long totalBytes;
    public long date;
}
