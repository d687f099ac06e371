package dk.ixlaren.trygoverskud

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StandInBackend
import dk.ixlaren.trygoverskud.onboarding.OnboardingWelcomeActivity
import onboarding.EntryTests
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start: MainApplication, then the manifest's launcher activity, then each activity the
 * code starts in turn. Prints the screen it reaches (activity, and the ids and texts of the
 * visible views). The stand-in backend runs on 127.0.0.1 and the app is pointed at it by the
 * backend.url setting. Run alone with `mvn -B -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun startsFromTheLauncherAndReachesTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        // The launcher intent comes from the merged manifest, so the chain starts wherever the
        // manifest says and not at a fixed class.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val path = mutableListOf<String>()
        var screen: Activity? = null
        // At most 8 screens are built, so two activities that keep starting each other end the
        // loop instead of hanging the test.
        while (intent != null && path.size < 8) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            // setup() runs create, start and resume, so anything the screen starts in those
            // callbacks is already recorded.
            screen = Robolectric.buildActivity(type, intent).setup().get()
            path += type.simpleName
            // Draining the main looper runs posted work, so a start the screen posts after
            // resuming is caught as well.
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity removes one recorded start and returns it, or null when none is
            // left, which ends the loop.
            intent = shadowOf(app).nextStartedActivity
        }
        // For example, a path of AppLoadingActivity -> MainActivity -> OnboardingWelcomeActivity
        // passes the assertion below, since MainActivity is second to last and the welcome screen
        // is the final one.
        println("Start: " + path.joinToString(" -> "))
        println(describe(screen!!))
        // A new user (no session) is sent on from MainActivity to the welcome screen.
        assertTrue(path.joinToString(), path.dropLast(1).last() == "MainActivity" && screen is OnboardingWelcomeActivity)
    }

    companion object {
        private lateinit var backend: StandInBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = EntryTests.startBackend()
            println("Stand-in backend: " + backend.rootUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = EntryTests.stopBackend(backend)
    }

    /**
     * Lists the screen's visible views as an indented tree, one line per view that has a resource
     * id or non-blank text. Views without either are not printed, but their children are still
     * walked.
     */
    private fun describe(activity: Activity): String {
        val lines = mutableListOf("Screen: " + activity.javaClass.name)
        fun walk(view: View, depth: Int) {
            // A view that is hidden or has no on-screen area is dropped along with its whole
            // subtree.
            if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
            // An id whose top byte is zero has no package part and so no resource entry. Such ids,
            // and any whose lookup throws, print without a name.
            val id = if (view.id != View.NO_ID && view.id ushr 24 != 0) {
                runCatching { "@" + view.resources.getResourceEntryName(view.id) }.getOrDefault("")
            } else ""
            val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
            if (id.isNotEmpty() || text.isNotEmpty()) lines += "  ".repeat(depth) + view.javaClass.simpleName + " " + id + text
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
        }
        walk(activity.window.decorView, 0)
        return lines.joinToString("\n")
    }
}
