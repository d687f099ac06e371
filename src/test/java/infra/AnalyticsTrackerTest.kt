/*
 * Checks AnalyticsTracker through the Firebase test instances. Screen and event helpers log to
 * FirebaseAnalytics, and captured link parameters ride on only the next screen view. An API data
 * error goes to Crashlytics and Storage. The Firebase classes here expose what was logged
 * (loggedEvents, recordedExceptions, customKeys), and the assertions read these directly.
 */
package infra

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import analytics.ApiDataType
import android.net.Uri
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.storage.FirebaseStorage
import dk.ixlaren.trygoverskud.utils.logEvent
import dk.ixlaren.trygoverskud.utils.sha256Hex
import dk.ixlaren.trygoverskud.utils.trackScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import viewmodel.getService

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {
    /**
     * Read through a getter so each access sees the current list of (name, parameters) pairs.
     */
    private val events get() = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents

    @Test
    fun screensAndEventsReachAnalyticsAndLinkParametersJoinTheNextScreenOnly() {
        // The link's parameters are captured before any screen is tracked; of this link only
        // utm_source is kept and search is dropped.
        getService<AnalyticsTracker>().captureQueryParams(Uri.parse("https://links.app.example/search?utm_source=mail&search=shoes"))
        trackScreen(AnalyticsScreen.SEARCH)
        trackScreen(AnalyticsScreen.DISCOVER)
        logEvent(AnalyticsEvent.LOGIN)

        // trackScreen logs screen_view, and logEvent logs under the event's name, login here.
        assertEquals(listOf("screen_view", "screen_view", "login"), events.map { it.first })
        val firstScreen = events[0].second
        assertEquals("search", firstScreen.getString("screen_name"))
        assertEquals("mail", firstScreen.getString("utm_source"))
        assertNull(firstScreen.getString("search"))
        // The second screen view has no utm_source, because captured parameters are used up by the
        // first screen after capture.
        assertNull(events[1].second.getString("utm_source"))
    }

    @Test
    fun badApiDataIsReportedAndUploadedWhenTheRemoteConfigAllowsIt() {
        val error = IllegalStateException("bad json")
        getService<AnalyticsTracker>().recordApiDataError(error, ApiDataType.LOCATIONS, "{\"x\":1}")
        // The report and upload are posted work, so the looper is drained before the results are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val crashlytics = FirebaseCrashlytics.getInstance()
        assertEquals(listOf<Throwable>(error), crashlytics.recordedExceptions)
        // The SHA-256 hex of the raw data is set as the data_hash key and names the upload. For
        // {"x":1} the file is dataFailures/locations/<hash>.json, with the data type giving the
        // folder.
        val hash = "{\"x\":1}".sha256Hex()
        assertEquals(hash, crashlytics.customKeys["data_hash"])
        // getBytes(1024) caps the read at 1 KiB, which is plenty for the seven-byte body.
        val stored = FirebaseStorage.getInstance().getReference("dataFailures/locations/$hash.json").getBytes(1024)
        assertEquals("{\"x\":1}", String(stored.result))
    }
}
