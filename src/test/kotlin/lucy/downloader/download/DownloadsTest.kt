/*
 * Robolectric tests that drive FilesActivity and the download classes against a local HTTP server.
 * The store and event bus are app-wide singletons shared across tests, while each test gets a new
 * server and activity. Waiting works by polling: waitFor idles the main looper until a condition
 * holds, and settle gives background threads time to post.
 */
package lucy.downloader.download

import android.app.AlertDialog
import android.net.ConnectivityManager
import android.os.Environment
import android.os.Looper
import android.view.*
import android.widget.*
import com.sun.net.httpserver.HttpServer
import hd.downloader.videodownloader.fbvideodownloader.facebookvideodownloader.videodownloaderforfacebook.R
import lucy.ad.loader.AdSlotLoader
import lucy.downloader.*
import lucy.downloader.browser.activity.*
import lucy.downloader.download.store.DownloadStore
import lucy.downloader.event.EventDispatcher
import lucy.downloader.event.model.DownloadEvent
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    /**
     * Port 0 lets the system choose a free port, which link then reads back.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val link = "http://127.0.0.1:${server.address.port}/video.mp4"
    private val store = DownloadStore.getInstance()
    private val events = EventDispatcher.getInstance()

    init {
        server.createContext("/") {
            // Paths starting with /unknown pass length 0, which HttpServer sends as a chunked body
            // without Content-Length, so the client sees an unknown size. Other paths announce
            // 5000 bytes. Both send 5000 zero bytes.
            it.sendResponseHeaders(200, if (it.requestURI.path.startsWith("/unknown")) 0 else 5000)
            it.responseBody.write(ByteArray(5000))
            it.close()
        }
        server.start()
        // The store and the ad cache outlive each test's application.
        store.writableDatabase.delete("downloads", null, null)
        AdSlotLoader.forSlot("slot_downloads_native", null).cachedAd
    }

    /**
     * Property initialisers run in order after the init block, so the activity is built only once
     * the server is running and the table is empty.
     */
    private val controller = Robolectric.buildActivity(FilesActivity::class.java).setup()
    private val activity = controller.get()
    private val screen = activity.window.decorView

    @After
    fun tearDown() = server.stop(0)

    /**
     * Up to 300 rounds, each idling the main looper before checking, with 10 ms sleeps between;
     * fails if the condition never holds.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail()
    }

    /**
     * Three rounds of idle plus a 100 ms sleep, used when there is nothing specific to wait on,
     * such as checking that an event was not applied.
     */
    private fun settle() = repeat(3) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }

    /**
     * True only if every id exists and is shown; a missing id throws through !!.
     */
    private fun View.shown(vararg ids: Int) = ids.all { findViewById<View>(it)!!.isShown }

    /**
     * A missing view gives the string "null", because toString is called on a null text.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)?.text.toString()

    /**
     * Inserts a row straight into the store with 25 of 100 bytes and the given status, then posts
     * a type 3 event as DownloadQueue does after a change.
     */
    private fun add(name: String, status: Int): Long {
        val id = store.add(Request("http://127.0.0.1/$name").apply { path = name })
        store.update(id, 25, 100, status)
        events.post(DownloadEvent(3))
        return id
    }

    /**
     * Title and message of the latest AlertDialog, joined by a space; for example, " Not enough
     * space" for a dialog with no title.
     */
    private fun dialog() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).run { "$title $message" }

    /**
     * Clicks nf, types the URL into the latest dialog's EditText and confirms. It then waits for a
     * newer dialog, except for an empty URL, and returns the latest dialog's text.
     */
    private fun enterLink(url: String): String {
        screen.findViewById<View>(R.id.nf)!!.performClick()
        val input = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(input).view as EditText).setText(url)
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != input || url.isEmpty() }
        return dialog()
    }

    /**
     * Counts Logcat lines under the tag Analytics whose message equals the event, as captured by
     * ShadowLog.
     */
    private fun logged(event: String) = ShadowLog.getLogsForTag("Analytics").count { it.msg == event }

    /**
     * Without an active network, NetworkUtils.isConnected returns false.
     */
    private fun offline() = shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    @Test
    fun listsTheStoredDownloads() {
        assertTrue(screen.shown(R.id.dt, R.id.ej, R.id.nf, R.id.bu) && screen.text(R.id.dt) == "No downloads yet")
        add("done.mp4", DownloadQueue.STATUS_DONE)
        // Status 6 is neither done nor failed, so it counts as downloading. Added last, it has the
        // highest _id and sits in row 0.
        add("running.mp4", 6)
        val list = screen.findViewById<ViewGroup>(R.id.ep)!!
        waitFor { list.childCount == 2 }
        val row = list.getChildAt(0)
        // 25 of 100 bytes appears as 25 B and 100 B through Formatter, and as 25% through the
        // adapter's percent rule.
        assertEquals("running.mp4 25 B 100 B 25%", listOf(R.id.ia, R.id.ky, R.id.mx, R.id.le).joinToString(" ") { row.text(it) })
        assertTrue(row.shown(R.id.dp, R.id.ja) && list.getChildAt(1).shown(R.id.dn, R.id.cv))
        assertFalse(row.shown(R.id.dn) || screen.shown(R.id.dt) || screen.shown(R.id.pg))
        assertEquals("1 downloading", activity.title)
    }

    @Test
    fun followsDownloadEventsWhileResumedUntilDestroyed() {
        // Pausing first checks that a change posted while paused leaves items empty.
        controller.pause()
        val id = add("running.mp4", 6)
        val tab = activity.supportFragmentManager.fragments[0] as DownloadingListFragment
        settle()
        assertTrue(tab.items.isEmpty())
        controller.resume()
        // An empty type 2 event comes first and must be ignored. The next one then sets 50 of 100
        // bytes, shown as 50%.
        events.post(DownloadEvent(2))
        events.post(DownloadEvent(2, id, 50, 100))
        waitFor { screen.text(R.id.le) == "50%" }
        // After destroy, the 75-byte event must not reach the item, so bytesDone stays at 50.
        controller.pause().stop().destroy()
        events.post(DownloadEvent(2, id, 75, 100))
        settle()
        assertEquals(50L, tab.items[0].bytesDone)
    }

    @Test
    fun downloadsALinkUnderAFreeNameAndChecksItsSize() {
        // The first pass saves video.mp4. The second finds that name taken, so it must be saved as
        // video (1).mp4.
        for (name in listOf("video.mp4", "video (1).mp4")) {
            // The confirm dialog shows the guessed name and the 5000-byte size, which Formatter
            // renders as 5.00 kB.
            assertEquals("video.mp4 5.00 kB", enterLink(link))
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name)
            waitFor { file.length() == 5000L && screen.shown(R.id.dn) }
            assertEquals("$name Download added", screen.text(R.id.ia) + " " + ShadowToast.getTextOfLatestToast())
        }
        // Across two links, downloadwithlink_show is counted once and ad_tab_come_url twice, so
        // only the first is deduplicated.
        assertEquals(1, logged("downloadwithlink_show"))
        assertEquals(2, logged("ad_tab_come_url"))
        // The chunked response has no length, which reaches the dialog as Unknown size.
        assertEquals("unknown.mp4 Unknown size", enterLink(link.replace("video", "unknown")))
        // An empty link opens no new dialog, so the input dialog itself is read, and its empty
        // title and message give a single space.
        assertEquals(" ", enterLink(""))
    }

    @Test
    fun storageProblemsStopTheDownload() {
        // A preset size of Long.MAX_VALUE skips UrlCheckTask's network probe and cannot fit on any
        // volume, so the space dialog appears.
        DownloadTask(activity, Request(link), link, null, null, Long.MAX_VALUE, null, true, null).postTask(1)
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(" Not enough space", dialog())
        // A regular file, so a folder beneath it cannot be created and the storage check fails
        // with a toast. Pointing start straight at the file then gives a different toast and
        // stores no row.
        val file = File(activity.filesDir, "file").apply { createNewFile() }
        val task = DownloadTask(activity, Request(link), link, null, null, 10, null, false, null)
        task.directory = "$file/folder"
        task.postTask(1)
        waitFor { ShadowToast.getTextOfLatestToast() == "Storage is unavailable" }
        task.directory = file.path
        task.start()
        assertEquals("USB storage unavailable", ShadowToast.getTextOfLatestToast())
        assertTrue(store.list().isEmpty())
    }

    @Test
    fun resumedTaskTakesOverItsUrlAndAPausedOneIsNotListed() {
        add("video.mp4", 6)
        val request = Request("http://127.0.0.1/video.mp4")
        // The stored row shares this request's URL, and resume is set before start.
        DownloadTask(activity, request, request.url, null, null, 10, null, false, null).apply { resume = true }.start()
        val hidden = Request(link)
        DownloadTask(activity, hidden, link, null, null, 10, null, false, "hidden.mp4").apply { paused = true }.start()
        // Waiting for all 5000 bytes makes sure the paused task's download has run before the
        // store is checked.
        waitFor { File(hidden.path).length() == 5000L }
        assertEquals(-1, request.status)
        assertEquals(1, store.list().size)
    }

    @Test
    fun tabAdFollowsTheNetwork() {
        assertTrue(screen.shown(R.id.id, R.id.mf))
        for (online in listOf(true, false)) {
            // Each round hides the tab and then reselects it; the first round runs online and the
            // second offline, since offline() ends the first.
            activity.supportFragmentManager.beginTransaction().hide(activity.supportFragmentManager.fragments[0]).commitNow()
            activity.selectTab(0)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(online, screen.shown(R.id.id))
            // The no-network event is expected only on the offline round.
            assertEquals(if (online) 0 else 1, logged("ad_downloadstab_with_no_network"))
            offline()
        }
        assertEquals(1, logged("ad_downloads_adrequest"))
    }

    @Test
    fun exitShowsACachedAdAndClosesBothScreens() {
        // A running FacebookActivity is set up first, so the test can check that exiting finishes
        // it as well.
        val facebook = Robolectric.setupActivity(FacebookActivity::class.java)
        activity.onBackPressed()
        var dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.window!!.attributes.gravity == Gravity.BOTTOM && dialog.window!!.decorView.shown(R.id.b4))
        // Clicking dz on the exit dialog must finish both activities once the main looper has run.
        dialog.findViewById<View>(R.id.dz)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing && facebook.isFinishing)
        var next = Robolectric.setupActivity(FilesActivity::class.java)
        AdSlotLoader.forSlot("slot_downloads_native", next).cachedAd
        AdSlotLoader.forSlot("slot_home_native", next).load(next, 1, 10L) { }
        next.onBackPressed()
        dialog = ShadowDialog.getLatestDialog()
        // Second round: a Back key press on the dialog must dismiss it and finish the activity.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(!dialog.isShowing && next.isFinishing)
        // Third round, offline: Back finishes the activity and no new dialog appears, because the
        // latest dialog is still the old one.
        offline()
        next = Robolectric.setupActivity(FilesActivity::class.java)
        AdSlotLoader.forSlot("slot_downloads_native", next).load(next, 1, 10L) { }
        next.onBackPressed()
        assertTrue(next.isFinishing && ShadowDialog.getLatestDialog() == dialog)
    }

    @Test
    fun facebookAndTipsOpenMainActivity() {
        screen.findViewById<View>(R.id.ej)!!.performClick()
        // Replays the intent started by clicking ej into a MainActivity, which must then start
        // FacebookActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals(FacebookActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // nextStartedActivity removes what it returns, so null here means the click started one
        // activity.
        assertNull(shadowOf(activity).nextStartedActivity)
        screen.findViewById<View>(R.id.bu)!!.performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.getBooleanExtra("guide", false))
        controller.pause().resume()
        // bu stays hidden after a pause and resume and on a new FilesActivity, so its hidden state
        // is kept outside the screen itself.
        assertFalse(screen.shown(R.id.bu) || Robolectric.setupActivity(FilesActivity::class.java).window.decorView.shown(R.id.bu))
        assertFalse(BrowserApp.getInstance().preferences.isAdRemoved)
    }
}
