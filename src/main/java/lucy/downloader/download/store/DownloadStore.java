/*
 * App-wide SQLite store holding one row per added request in the downloads table. DownloadQueue
 * adds rows and writes the final progress and status, and list returns visible rows newest first
 * for DownloadingAdapter. The _id that SQLite assigns is the id carried in progress events.
 */
package lucy.downloader.download.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import lucy.downloader.BrowserApp;
import lucy.downloader.download.DownloadItem;
import lucy.downloader.download.Request;

public class DownloadStore extends SQLiteOpenHelper {
    private static DownloadStore instance;

    private DownloadStore(Context context) {
        // Database file downloads.db at schema version 1; onUpgrade runs only when this number is
        // raised.
        super(context, "downloads.db", null, 1);
    }

    public static synchronized DownloadStore getInstance() {
        if (instance == null) {
            instance = new DownloadStore(BrowserApp.getInstance());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters because list reads by index: _id is 0, path 2, status 3, done 4,
        // total 5 and date 6.
        db.execSQL("CREATE TABLE downloads (_id INTEGER PRIMARY KEY, url TEXT, path TEXT, status INTEGER, done INTEGER, total INTEGER, date INTEGER, visible INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long add(Request request) {
        ContentValues values = new ContentValues();
        values.put("url", request.url);
        values.put("path", request.path);
        values.put("status", request.status);
        // The date is stamped at insert time in epoch milliseconds.
        values.put("date", System.currentTimeMillis());
        // ContentValues binds the boolean as 1 or 0, which the visible = 1 filter in list relies
        // on.
        values.put("visible", request.visible);
        // insert returns the new row id, or -1 if the insert fails.
        return getWritableDatabase().insert("downloads", null, values);
    }

    /**
     * done and total stay NULL in a new row until this update sets them.
     */
    public void update(long id, long done, long total, int status) {
        ContentValues values = new ContentValues();
        values.put("done", done);
        values.put("total", total);
        values.put("status", status);
        // An id with no matching row changes nothing and reports nothing.
        getWritableDatabase().update("downloads", values, "_id = ?", new String[]{String.valueOf(id)});
    }

    public List<DownloadItem> list() {
        List<DownloadItem> items = new ArrayList<>();
        // Rows with visible false are left out. Ordering by highest _id first puts the newest
        // download at row 0.
        try (Cursor cursor = getReadableDatabase().query("downloads", null, "visible = 1", null, null, null, "_id DESC")) {
            while (cursor.moveToNext()) {
                DownloadItem item = new DownloadItem();
                item.id = cursor.getLong(0);
                item.filePath = cursor.getString(2);
                item.status = cursor.getInt(3);
                item.bytesDone = cursor.getLong(4);
                item.totalBytes = cursor.getLong(5);
                item.date = cursor.getLong(6);
                items.add(item);
            }
        }
        return items;
    }

    public void resume(Context context, String url) {
        // Deletes every row whose url equals the given one, whatever its status, so earlier
        // entries for that URL no longer appear in list.
        getWritableDatabase().delete("downloads", "url = ?", new String[]{url});
    }
}
