/*
 * Follows AppLifeCycleService as an activity moves to the foreground and then the background. It
 * also checks that the first-launch time stored in AppPreferences survives a second service
 * instance. The state is exposed as an observable value, read directly after draining the main
 * looper.
 */
package infra

import android.app.Activity
import android.os.Looper
import app.prefs.AppPreferences
import dk.ixlaren.trygoverskud.services.applifecycle.AppLifeCycleService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import subscription.AppLifeCycleState
import viewmodel.getService

@RunWith(RobolectricTestRunner::class)
class AppLifeCycleServiceTest {
    @Test
    fun foregroundAndBackgroundAreTrackedAndFirstLaunchIsStoredOnce() {
        val service = getService<AppLifeCycleService>()
        val firstLaunch = service.firstLaunch
        // firstLaunch is a positive time, already set by the service the app started.
        assertTrue(firstLaunch > 0)

        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Resuming an activity makes the state ACTIVE once the posted callbacks have run.
        assertEquals(AppLifeCycleState.ACTIVE, service.lifecycleState.value)

        activity.pause().stop()
        // After stop, the looper's clock moves on a second, so a switch to INACTIVE made after a
        // delay is also in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(AppLifeCycleState.INACTIVE, service.lifecycleState.value)

        // A later start (a restart of the app) keeps the stored first launch.
        Thread.sleep(5)
        // A fresh service on the same preferences stands for the next app start, and it is started
        // before firstLaunch is read.
        val restarted = AppLifeCycleService(AppPreferences()).apply { start() }
        assertEquals(firstLaunch, restarted.firstLaunch)
    }
}
