/*
 * Follows a push message and an opening link into the app's deep-link handling.
 * LKFirebaseMessagingService turns a message into a notification whose tap intent targets
 * AppLoadingActivity with the message's link. AppLoadingActivity hands links on to
 * DeepLinkService. The campaign handler is registered only at the end, so the link waits as
 * pending and reaches the handler then.
 */
package infra

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.os.bundleOf
import app.messaging.TokenStore
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import deeplink.DeepLinkResult
import deeplink.DeepLinkRoute
import dk.ixlaren.trygoverskud.app_loading.AppLoadingActivity
import dk.ixlaren.trygoverskud.services.deeplink.DeepLinkService
import dk.ixlaren.trygoverskud.services.firebase_cloud_messaging_handler.LKFirebaseMessagingService
import java.time.Duration
import onboarding.EntryTests.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import viewmodel.getService

@RunWith(RobolectricTestRunner::class)
class PushAndDeepLinkTest {
    /**
     * Kept per test instance, as JUnit builds a new instance for each test.
     */
    private val campaignLinks = mutableListOf<Uri>()

    /**
     * Registers the campaign handler and returns what it collected. A pending link is delivered
     * during registration, so the list is read after the call.
     */
    private fun openedLinks(): List<String> {
        getService<DeepLinkService>().registerHandler(null, DeepLinkRoute.CAMPAIGN.path) { campaignLinks.add(it); DeepLinkResult.DONE }
        return campaignLinks.map { it.toString() }
    }

    @Test
    fun aPushShowsANotificationWhoseTapOpensTheAppAtItsDeepLink() {
        // Draining first lets the app store the FCM token it fetched at start.
        idle()
        assertEquals(FirebaseMessaging.getInstance().token.result, getService<TokenStore>().fcmToken)

        // The extras use the gcm.notification keys the messaging library reads for a notification
        // message, plus the app's own deepLink field.
        val message = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtras(bundleOf(
            "gcm.notification.title" to "New cashback", "gcm.notification.body" to "You got 10 kr",
            "collapse_key" to "cashback", "deepLink" to "https://links.app.example/campaign/7"))
        // startCommand hands the intent to the service, which dispatches it as a received message.
        Robolectric.buildService(LKFirebaseMessagingService::class.java, message).create().startCommand(0, 1)

        // The notification is looked up under id 99.
        val notification = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).getNotification(99)
        assertEquals("You got 10 kr", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the intent the PendingIntent would send on a tap.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(AppLoadingActivity::class.java.name, tap.component!!.className)

        // The tap starts the app; its deep link is handled a second later.
        Robolectric.buildActivity(AppLoadingActivity::class.java, tap).create()
        // Two seconds of looper time cover the one-second delay before the link is handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("https://links.app.example/campaign/7"), openedLinks())
    }

    @Test
    fun aLinkThatOpensTheAppReachesItsHandler() {
        // The link keeps its utm_source query, and the handler gets it unchanged.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.app.example/campaign/9?utm_source=web"))
        Robolectric.buildActivity(AppLoadingActivity::class.java, link).create()
        idle()
        assertEquals(listOf("https://links.app.example/campaign/9?utm_source=web"), openedLinks())
    }
}
