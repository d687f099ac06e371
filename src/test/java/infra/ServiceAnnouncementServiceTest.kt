/*
 * Checks that a service announcement from the remote configuration shows as a dialog only while
 * its end date has not passed. announce writes the configuration as remote_config.json in the
 * app's files directory. becomeActive brings a fresh activity to the foreground and polls for a
 * showing dialog. When none appears, it moves the app to the background again so the next call is
 * a new foreground start.
 */
package infra

import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ServiceAnnouncementServiceTest {
    /**
     * Overwrites the whole file, so each call replaces the previous announcement.
     */
    private fun announce(announcement: String) = File(RuntimeEnvironment.getApplication().filesDir, "remote_config.json")
        .writeText("""{"service_announcement": $announcement}""")

    /** Brings the app to the foreground in a new activity, then waits for the announcement check. */
    private fun becomeActive(): Dialog? {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Polls up to 50 times with 20 ms sleeps, about a second of real time, so a check
        // finishing off the main thread is still seen.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            // ShadowDialog.getLatestDialog gives the last dialog created, and it counts only while
            // it is still showing.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { return it }
            Thread.sleep(20)
        }
        // Backgrounds the app so a later becomeActive is a new foreground start.
        activity.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return null
    }

    @Test
    fun anAnnouncementIsShownOnlyWhileItRuns() {
        // The end date is in the past, so nothing is shown.
        announce("""{"title": "Maintenance", "message": "Old news", "endDate": "2020-01-01T00:00:00Z"}""")
        assertNull(becomeActive())

        // With no endDate the announcement runs, and the dialog shows its message text.
        announce("""{"title": "Maintenance", "message": "Down tonight", "linkAndroid": "https://links.app.example/faq"}""")
        val dialog = becomeActive()!!
        assertEquals("Down tonight", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
