package discover

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.errors.AuthenticationService
import backend.StandInBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import result.Result
import viewmodel.getService

/** The stand-in backend for a test class, the demo user logged in, and a screen shown in a started activity. */
object DiscoverFixture {
    private var server: StandInBackend? = null

    fun startBackend() {
        server = StandInBackend().start().also { System.setProperty("backend.url", it.rootUrl) }
    }

    fun stopBackend() {
        System.clearProperty("backend.url")
        server?.shutdown()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper (background work posts to it) until [done] holds, for at most 10 s. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(20)
        }
    }

    fun logIn() {
        assertTrue(runBlocking { getService<AuthenticationService>().logIn("demo@example.com", "Demo1234!") } is Result.Success)
        idle()
    }

    /** Starts an activity (the app comes to the foreground, so its data is fetched) showing [fragment]. */
    fun <F : Fragment> show(fragment: F): Pair<AppCompatActivity, F> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return activity to fragment
    }
}
