/*
 * Checked exception StorageDirs.prepare throws when it is given no storage directory.
 */
package lucy.downloader.download;

class StorageException extends Exception {
    StorageException(String message) {
        super(message);
    }
}
