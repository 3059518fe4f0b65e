/*
 * Activity that stores its live instance in a companion field and finishes when its handler
 * receives FilesActivity.exitMessage. The companion also opens a dialog with a text field, and its
 * positive button hands the typed URL to a new DownloadTask.
 */
package lucy.downloader.browser.activity

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import hd.downloader.videodownloader.fbvideodownloader.facebookvideodownloader.videodownloaderforfacebook.R
import lucy.downloader.download.DownloadTask
import lucy.downloader.download.Request

class FacebookActivity : FragmentActivity() {
    /**
     * Handler on the main looper. Returning true marks every message as handled, whatever its what
     * value.
     */
    val handler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == FilesActivity.exitMessage) finish()
        true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the field only if it still points here, so a newer instance created before this
        // one is destroyed stays registered.
        if (instance === this) instance = null
    }

    companion object {
        @JvmStatic
        var instance: FacebookActivity? = null
            private set
        /**
         * Key of the boolean extra that MainActivity checks before starting this activity.
         */
        val extraKey = "open_facebook"

        fun openUrlInput(activity: Activity) {
            val input = EditText(activity)
            AlertDialog.Builder(activity).setView(input)
                .setPositiveButton(R.string.bj) { _, _ ->
                    val url = input.text.toString()
                    // The typed text is read when the button is clicked and becomes both the
                    // Request URL and the task URL.
                    DownloadTask(activity, Request(url), url, null, null, 0, null, true, null).postTask(1)
                }
                .setNegativeButton(R.string.b2, null).show()
        }
    }
}
