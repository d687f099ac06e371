package discover

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.errors.AuthenticationService
import backend.StandInBackend
import onboarding.EntryTests
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import result.Result
import viewmodel.getService

/** The stand-in backend for a test class, the demo user logged in, and a screen shown in a started activity. */
object DiscoverFixture {
    var server: StandInBackend? = null

    fun startBackend() {
        server = EntryTests.startBackend()
    }

    fun stopBackend() {
        System.clearProperty("backend.url")
        server?.shutdown()
    }

    fun logIn() {
        assertTrue(runBlocking { getService<AuthenticationService>().logIn(EntryTests.EMAIL, EntryTests.PASSWORD) } is Result.Success)
        EntryTests.idle()
    }

    /** Starts an activity (the app comes to the foreground, so its data is fetched) showing [fragment]. */
    fun <F : Fragment> show(fragment: F): Pair<AppCompatActivity, F> {
        // Each test has its own Application; the lifecycle library keeps the first one's factory in a static.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        EntryTests.idle()
        return activity to fragment
    }
}
