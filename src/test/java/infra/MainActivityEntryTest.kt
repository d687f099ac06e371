package infra

import android.Manifest
import android.content.Intent
import android.os.Looper
import app.binding.ActivityLogInBinding2
import app.binding.ContentBinding
import app.binding.DialogBinding
import app.errors.AuthenticationService
import backend.StandInBackend
import dk.ixlaren.trygoverskud.app_loading.AppLoadingActivity
import dk.ixlaren.trygoverskud.login.LogInActivity
import dk.ixlaren.trygoverskud.main.MainActivity
import dk.ixlaren.trygoverskud.notification_welcome.BraneTixActivity
import dk.ixlaren.trygoverskud.onboarding.OnboardingAddCardWelcomeActivity
import dk.ixlaren.trygoverskud.onboarding.OnboardingWelcomeActivity
import kotlinx.coroutines.runBlocking
import notifications2.ConsentState
import notifications2.NotificationPermissionService
import onboarding.EntryTests
import onboarding.EntryTests.binding
import onboarding.EntryTests.idle
import onboarding.EntryTests.waitUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.ProfileService
import viewmodel.getService
import java.time.Duration

/** What MainActivity leads on to after a sign-up, and on a start whose session the server ended. */
@RunWith(RobolectricTestRunner::class)
class MainActivityEntryTest {
    companion object {
        /**
         * Started before the first test and stopped after the last; the session test revokes
         * sessions on it directly.
         */
        lateinit var backend: StandInBackend
        @BeforeClass @JvmStatic fun start() { backend = EntryTests.startBackend() }
        @AfterClass @JvmStatic fun stop() = EntryTests.stopBackend(backend)
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val authentication get() = getService<AuthenticationService>()

    /**
     * Starts AppLoadingActivity from the launcher intent and returns the MainActivity it goes on
     * to.
     */
    private fun startApp(): MainActivity =
        EntryTests.next(EntryTests.start<AppLoadingActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!))

    @Test
    fun aNewSignUpWithoutPushConsentIsAskedForItAndAllowingStoresItOnTheStandIn() {
        // The last sign-up step registers the profile (no push consent), then shows the add-card welcome.
        val registered = runBlocking {
            getService<ProfileService>().registerProfile(true, null, "nora@example.com", false, "Nora", null, "Nyberg", "Secret12!",
                "+4587654321", "2100", false, "", "1.0", false, true, true, false)
        }
        // The message shows the whole result when registration did not succeed.
        assertTrue(registered.toString(), registered is result.Result.Success)
        idle()
        // The location was allowed before (the map page, built beside Discover, asks otherwise).
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val addCard = EntryTests.start<OnboardingAddCardWelcomeActivity>(Intent(app, OnboardingAddCardWelcomeActivity::class.java))
        // Cancelling the add-card dialog leads on to MainActivity.
        binding<DialogBinding>(addCard).cancelButton.performClick()

        // MainActivity, with a profile lacking push consent, goes on to the notification welcome
        // screen.
        val welcome = EntryTests.next<BraneTixActivity>(EntryTests.next<MainActivity>(addCard))
        // The notification permission is granted beforehand, so the system asks nothing when the
        // screen requests it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Clicking the secondary button allows notifications and, once the consent is stored,
        // returns to MainActivity.
        binding<ContentBinding>(welcome).secondaryButton.performClick()
        // The return to MainActivity follows a backend call, so the test waits for the start
        // instead of draining once.
        waitUntil { shadowOf(welcome).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)

        // The stand-in keeps the consents: the profile read again has them all.
        runBlocking { getService<ProfileService>().refresh() }
        idle()
        val profile = getService<ProfileService>().profileLiveData.value!!
        assertTrue(profile.pushNotifications && profile.pushTransactions && profile.pushPaymentCardExpiration)
        assertEquals(ConsentState.ACCEPTED, getService<NotificationPermissionService>().permissionStatus)
    }

    @Test
    fun aStartAfterTheServerEndedTheSessionLogsInAgainWithTheRememberedCredentialsOrIsCancelledToTheWelcomeScreen() {
        // The starting point is a logged-in user with stored credentials and tokens.
        EntryTests.logIn()
        fun sessionEnds() {
            backend.revokeSessions()
            // The app's next call meets the ended session; the refresh is denied and the tokens go, the credentials stay.
            runBlocking { getService<ProfileService>().refresh() }
            waitUntil { !authentication.hasAccessToken() }
            assertTrue(authentication.hasCredentials())
        }

        // First round: the stored credentials log in again without the user doing anything.
        sessionEnds()
        val main = startApp()
        // MainActivity sends the user on to LogInActivity instead of showing the main screen.
        val logIn = EntryTests.next<LogInActivity>(main)
        // LogInActivity logs in with the stored credentials by itself and then starts
        // MainActivity.
        waitUntil { shadowOf(logIn).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        val again = EntryTests.next<MainActivity>(logIn)
        assertTrue(authentication.hasAccessToken())
        assertFalse(again.isFinishing)

        sessionEnds()
        val next = startApp()
        // MainActivity started the log-in for a result, and its intent is reused to build the
        // screen by hand so the result can be fed back.
        val request = shadowOf(next).nextStartedActivityForResult.intent
        // The stand-in answers nothing while it is held, so the cancel comes while the log in with the remembered credentials is under way.
        val cancelled = synchronized(backend) {
            // Only create runs, so the screen is in the middle of logging in when the cancel
            // comes.
            val screen = Robolectric.buildActivity(LogInActivity::class.java, request).create()
            binding<ActivityLogInBinding2>(screen.get()).cancelButton.performClick()
            screen.pause().stop().destroy()
            // Robolectric does not pass results between built activities, so the cancelled
            // screen's result code is handed to MainActivity directly.
            shadowOf(next).receiveResult(request, shadowOf(screen.get()).resultCode, null)
            screen.get()
        }
        // The cancel set result code 45, and MainActivity answers it by starting the welcome
        // screen and finishing.
        assertEquals(45, shadowOf(cancelled).resultCode)
        val welcome = EntryTests.next<OnboardingWelcomeActivity>(next)
        assertTrue(next.isFinishing)
        // The cancel forgot the credentials: the welcome screen does not log in again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(authentication.hasCredentials() || authentication.hasAccessToken())
        assertNotEquals(MainActivity::class.java.name, shadowOf(welcome).peekNextStartedActivity()?.component?.className)
    }
}
