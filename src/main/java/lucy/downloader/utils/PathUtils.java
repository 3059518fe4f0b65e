/*
 * Path helpers for downloads: choose a directory, and find a file name not yet taken in it.
 */
package lucy.downloader.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import lucy.downloader.BrowserApp;

public class PathUtils {
    public static String resolveDirectory(String directory) {
        // A non-empty directory is used as given. Otherwise the app's external Downloads folder is
        // used, or null when external storage is not available.
        if (!TextUtils.isEmpty(directory)) {
            return directory;
        }
        File downloads = BrowserApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return downloads == null ? null : downloads.getPath();
    }

    public static String uniqueFileName(String name, String directory) {
        int dot = name.lastIndexOf('.');
        String base = dot < 0 ? name : name.substring(0, dot);
        String extension = dot < 0 ? "" : name.substring(dot);
        String unique = name;
        // Counts up from 1 until no file with that name exists: video.mp4, then video (1).mp4,
        // then video (2).mp4. A name without a dot gets the number at its end.
        for (int i = 1; new File(directory, unique).exists(); i++) {
            unique = base + " (" + i + ")" + extension;
        }
        return unique;
    }
}
