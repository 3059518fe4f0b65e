/*
 * Robolectric smoke test. Any exception while building or setting up the launcher activity fails
 * it, and the printed lines list only what ended up visible.
 */
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Starts the app through its launch intent and prints the texts shown.
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The !! operators fail the test at once if the package has no launch intent or component.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        print(Robolectric.buildActivity(type, intent).setup().get().window.decorView)
    }

    private fun print(view: View) {
        // Walks the view tree depth first and prints only TextViews whose isShown is true, which
        // means they and all their ancestors are visible.
        if (view is TextView && view.isShown) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i))
    }
}
