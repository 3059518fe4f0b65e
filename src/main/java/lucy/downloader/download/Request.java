/*
 * Mutable download request whose URL is fixed. Path, status and visibility are set before
 * DownloadStore.add records them.
 */
package lucy.downloader.download;

import java.io.File;

public class Request {
    public final String url;
    public boolean visible = true;
    public int status;
    public String path;

    public Request(String url) {
        this.url = url;
    }

    public void setVisibleInDownloadsUi(boolean visible) {
        this.visible = visible;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Fails when the directory does not exist. The name is appended unchanged, so /x with a.mp4
     * gives /x/a.mp4.
     */
    public void setDestination(String directory, String name) {
        if (!new File(directory).isDirectory()) {
            throw new IllegalStateException(directory + " is not a directory");
        }
        path = new File(directory, name).getPath();
    }
}
