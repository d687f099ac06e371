package profile

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.os.Looper
import android.widget.TextView
import app.errors.AuthenticationService
import backend.StandInBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import viewmodel.getService

/** Shared steps of the profile tests: the stand-in backend, log-in, waiting on the main looper. */
object ProfileTests {
    const val EMAIL = "demo@example.com"
    const val PASSWORD = "Demo1234!"

    /** Starts a stand-in and points the app at it; call before the app starts (@BeforeClass). */
    fun startBackend(): StandInBackend = StandInBackend().start().also { System.setProperty("backend.url", it.rootUrl) }

    fun logIn(password: String = PASSWORD) {
        val result = runBlocking { getService<AuthenticationService>().logIn(EMAIL, password) }
        assertTrue("log-in failed: $result", result is result.Result.Success)
        runBlocking { getService<ProfileService>().refresh() }
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [condition] holds (the app's network calls end on other threads). */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** The data binding of an activity's content view. */
    fun <T : ViewDataBinding> binding(activity: Activity): T =
        DataBindingUtil.getBinding(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    /** Presses a dialog's positive (yes) button. */
    fun confirm(dialog: Dialog? = latestDialog()) {
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** The texts of a view and its descendants. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    fun dialogMessage(dialog: Dialog? = latestDialog()): String? =
        dialog?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
