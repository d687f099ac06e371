package discover

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import backend.StandInBackend
import onboarding.EntryTests
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The stand-in backend for a test class and a screen shown in a started activity. */
object DiscoverFixture {
    var server: StandInBackend? = null
    /** The activity that [show] started last. */
    lateinit var controller: ActivityController<AppCompatActivity>

    fun startBackend() {
        server = EntryTests.startBackend()
    }

    fun stopBackend() = EntryTests.stopBackend(server)

    /** Starts an activity (the app comes to the foreground, so its data is fetched) showing [fragment]. */
    fun <F : Fragment> show(fragment: F): Pair<AppCompatActivity, F> {
        // Each test has its own Application; the lifecycle library keeps the first one's factory in a static.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        EntryTests.idle()
        return activity to fragment
    }
}
