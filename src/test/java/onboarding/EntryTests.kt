package onboarding

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.Robolectric
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.errors.AuthenticationService
import backend.StandInBackend
import kotlinx.coroutines.runBlocking
import viewmodel.getService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Shared steps of the entry tests: the stand-in backend, the main looper, views and dialogs. */
object EntryTests {
    const val EMAIL = "demo@example.com"
    const val PASSWORD = "Demo1234!"

    /** Starts a stand-in and points the app at it; call before the app starts (@BeforeClass). */
    fun startBackend(): StandInBackend = StandInBackend().start().also { System.setProperty("backend.url", it.rootUrl) }

    /** Points the app back at the code's own URLs and stops [backend] (@AfterClass). */
    fun stopBackend(backend: StandInBackend?) {
        System.clearProperty("backend.url")
        backend?.shutdown()
    }

    /** Logs the demo user in through the app's AuthenticationService and lets the main looper settle. */
    fun logIn() {
        val result = runBlocking { getService<AuthenticationService>().logIn(EMAIL, PASSWORD) }
        // Fails the calling test at once when the log in is not a success, with the result in the
        // message.
        check(result is result.Result.Success) { "log-in failed: $result" }
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [condition] holds (network calls end on other threads). */
    fun waitUntil(condition: () -> Boolean) {
        // Polls every 10 ms for up to 10 s, idling the looper before each check. The condition is
        // always tried once more after the deadline, before the wait ends with an
        // IllegalStateException.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Starts an activity of the app as the system would, and lets it settle. */
    fun <A : Activity> start(intent: Intent): A {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    /** The next activity [from] started, started in turn. */
    fun <A : Activity> next(from: Activity): A = start(shadowOf(from).nextStartedActivity!!)

    /** The data binding of an activity's content view. */
    fun <T : ViewDataBinding> binding(activity: Activity): T =
        DataBindingUtil.getBinding(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    fun type(layout: TextInputLayout, text: String) = layout.editText!!.setText(text)

    fun string(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Returns null when no dialog has been shown or the latest one has no standard message view.
     */
    fun dialogMessage(dialog: Dialog? = ShadowDialog.getLatestDialog()): String? =
        dialog?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}

/** The views under root, in layout order. */
fun allViews(root: View): List<View> =
    listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

inline fun <reified T : View> views(root: View): List<T> = allViews(root).filterIsInstance<T>()
