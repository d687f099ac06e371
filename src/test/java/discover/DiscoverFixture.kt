package discover

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import backend.StandInBackend
import com.squareup.moshi.Moshi
import onboarding.EntryTests
import org.robolectric.Robolectric
import java.io.File

/** The stand-in backend for a test class and a screen shown in a started activity. */
object DiscoverFixture {
    var server: StandInBackend? = null

    fun startBackend() {
        server = EntryTests.startBackend()
    }

    /** Starts the stand-in on its seed with [link] and [linkText] on the first section (the seed's sections have none). */
    fun startBackend(link: String, linkText: String) {
        val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()
        @Suppress("UNCHECKED_CAST")
        val seed = json.fromJson(File("stubs/backend/seed.json").readText()) as Map<String, Any?>
        @Suppress("UNCHECKED_CAST")
        (seed["sections"] as List<MutableMap<String, Any?>>)[0].apply { put("link", link); put("link_text", linkText) }
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(json.toJson(seed)) }
        server = StandInBackend(file).start().also { System.setProperty("backend.url", it.rootUrl) }
    }

    fun stopBackend() = EntryTests.stopBackend(server)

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
