/*
 * Main screen that hosts a list of tab fragments, holding a DownloadingListFragment, in container
 * fc. selectTab shows the fragment at the given index and hides the others in one transaction.
 * Back goes to the fragment's showExitAd instead of the default finish.
 */
package lucy.downloader.browser.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import hd.downloader.videodownloader.fbvideodownloader.facebookvideodownloader.videodownloaderforfacebook.R
import lucy.downloader.download.DownloadingListFragment

class FilesActivity : FragmentActivity() {
    private val tabs = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a2)
        tabs.add(DownloadingListFragment())
        supportFragmentManager.beginTransaction().add(R.id.fc, tabs[0]).commit()
    }

    fun selectTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Every tab is either shown or hidden, so an index outside the list hides all of them.
        tabs.forEachIndexed { i, tab -> if (i == index) transaction.show(tab) else transaction.hide(tab) }
        transaction.commit()
    }

    override fun onBackPressed() {
        (tabs[0] as DownloadingListFragment).showExitAd()
    }

    companion object {
        /**
         * Message code that FacebookActivity's handler treats as a request to finish.
         */
        val exitMessage = 1
    }
}
