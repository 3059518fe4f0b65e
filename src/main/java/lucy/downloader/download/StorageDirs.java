/*
 * Checks that a download folder, optionally a child of directory, exists and is writable, creating
 * it first when asked. A null directory throws instead of returning false.
 */
package lucy.downloader.download;

import java.io.File;

class StorageDirs {
    static boolean prepare(String directory, String child, boolean create) throws StorageException {
        if (directory == null) {
            throw new StorageException("No storage directory");
        }
        File folder = child == null ? new File(directory) : new File(directory, child);
        if (create) {
            // The mkdirs result is not checked; the isDirectory test below decides.
            folder.mkdirs();
        }
        return folder.isDirectory() && folder.canWrite();
    }
}
