/*
 * Drives MainActivity under Robolectric, with every test starting logged in through a saved
 * session. The tests check the redirect of a user with no session, the travel tab's web page and
 * back handling, and a travel deep link arriving after the activity is up. Tab changes and link
 * handling are posted work, so each step drains the main looper before asserting.
 */
package dk.ixlaren.trygoverskud.main

import android.os.Looper
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import app.errors.AuthenticationService
import app.ui.webview.WebViewFragment
import app.ui.webview.WebViewModel
import dk.ixlaren.trygoverskud.services.deeplink.DeepLinkService
import viewmodel.getService
import com.google.android.material.bottomnavigation.BottomNavigationView
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.onboarding.OnboardingWelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun logIn() {
        // A session with a 3600 expiry is stored before each test so MainActivity stays instead of
        // redirecting; the first test removes it again.
        getService<AuthenticationService>().saveSession("access", "refresh", 3600)
    }

    @Test
    fun aUserWithNoSessionIsSentToTheWelcomeScreen() {
        getService<AuthenticationService>().logOutLocally()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With no session the activity starts the welcome screen and finishes itself.
        assertEquals(OnboardingWelcomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun travelTabLoadsTheTravelSiteAndBackLeavesItForDiscover() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.tab_travel
        shadowOf(Looper.getMainLooper()).idle()

        // single() also asserts that only one web fragment is resumed, so the travel page is the
        // one on screen.
        val travel = activity.supportFragmentManager.fragments.single { it is WebViewFragment && it.isResumed }
        val web = travel.requireView().findViewById<WebView>(R.id.web_view)
        // The travel site is loaded with source=app as its query.
        assertEquals("https://travel.app.example/?source=app", shadowOf(web).lastLoadedUrl)
        assertEquals("Travel", activity.supportActionBar!!.title)

        // Back on the travel tab goes to Discover instead of closing the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.tab_discover, activity.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId)
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun aTravelLinkShowsTheTravelTabWithTheLinkPending() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The link is sent after the activity is up, so the open activity has to react to it.
        getService<DeepLinkService>().handleDeepLink("https://travel.app.example/offers/42")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.tab_travel, activity.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId)
        // The WebViewModel is scoped to the activity, so this is the same instance the travel
        // fragment reads; the link waits there as pendingUri.
        val travel = ViewModelProvider(activity)[WebViewModel::class.java]
        assertEquals("https://travel.app.example/offers/42", travel.pendingUri.value.toString())
    }
}
