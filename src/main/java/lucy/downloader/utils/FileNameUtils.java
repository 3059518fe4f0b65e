/*
 * Content-Disposition helpers. parseDisposition returns the text after filename= up to a quote or
 * semicolon, skipping an opening quote, so attachment; filename="a.mp4" gives a.mp4. Null or
 * non-matching input gives null.
 */
package lucy.downloader.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileNameUtils {
    public static String getEncoding(String url) {
        return "UTF-8";
    }

    public static String parseDisposition(String value, String encoding, boolean unused) {
        Matcher matcher = Pattern.compile("filename=\"?([^\";]+)").matcher(value == null ? "" : value);
        return matcher.find() ? matcher.group(1) : null;
    }
}
