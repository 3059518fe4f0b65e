/*
 * Bytes usable on the volume holding path; getUsableSpace returns 0 for a path that names no
 * partition.
 */
package lucy.downloader.download;

import java.io.File;

class StorageSpace {
    static long getAvailableBytes(String path) {
        return new File(path).getUsableSpace();
    }
}
