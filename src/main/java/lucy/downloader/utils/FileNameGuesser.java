/*
 * Returns the disposition value when one is given; otherwise URLUtil.guessFileName builds a name
 * from the URL and MIME type.
 */
package lucy.downloader.utils;

import android.webkit.URLUtil;

public class FileNameGuesser {
    public static String guessFileName(String url, String disposition, String mimeType, boolean unused) {
        return disposition != null ? disposition : URLUtil.guessFileName(url, null, mimeType);
    }
}
