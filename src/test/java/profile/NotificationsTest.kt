package profile

import onboarding.EntryTests
import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import app.backend.BackendService
import backend.StandInBackend
import kotlinx.coroutines.runBlocking
import notifications2.NotificationPermissionService
import notifications3.NotificationsViewModel
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import viewmodel.getService

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    companion object {
        lateinit var backend: StandInBackend
        /**
         * Started once before any test and shut down after all of them, so every test shares the
         * same backend state.
         */
        @BeforeClass @JvmStatic fun start() { backend = EntryTests.startBackend() }
        @AfterClass @JvmStatic fun stop() = backend.shutdown()
    }

    private lateinit var activity: AppCompatActivity
    private lateinit var model: NotificationsViewModel

    @Before
    fun open() {
        ProfileTests.logIn()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The model is created last, after log-in and activity setup.
        model = NotificationsViewModel()
    }

    /**
     * Reads the consent saved in the backend rather than the LiveData; a non-Success result or
     * null consent throws and fails the test.
     */
    private fun stored() = (runBlocking { getService<BackendService>().getProfile() } as result.Result.Success).value.data.consent!!

    @Test
    fun emailConsentOffAndPushConsentOnAreSaved() {
        // This test grants the permission, whereas deniedPermissionIsReported disables
        // notifications instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val profile = getService<profile.ProfileService>().profileLiveData
        model.setEmailMarketing(false)
        EntryTests.waitUntil { profile.value?.emailMarketing == false }
        model.setPushTransactions(activity, false)
        EntryTests.waitUntil { profile.value?.pushTransactions == false }
        model.setPushTransactions(activity, true)
        // The stored field is pushTransaction, while the LiveData field is pushTransactions.
        EntryTests.waitUntil { stored().pushTransaction }
        // Email consent switched off in the first step must survive the later push toggles.
        assertFalse(stored().emailMarketing)
    }

    @Test
    fun deniedPermissionIsReported() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        shadowOf(manager).setNotificationsEnabled(false)
        val profile = getService<profile.ProfileService>().profileLiveData
        model.setPushNotifications(activity, false)
        EntryTests.waitUntil { profile.value?.pushNotifications == false }
        // Switching push off must not trigger a permission request.
        assertNull(shadowOf(activity).lastRequestedPermission)
        model.setPushNotifications(activity, true)
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
        // An interrupted request is answered with empty arrays and leaves the request open.
        getService<NotificationPermissionService>().onRequestPermissionsResult(2224, emptyArray(), IntArray(0))
        // The denial reuses the same request code, and it must set permissionDenied and leave
        // pushNotifications off in storage.
        getService<NotificationPermissionService>().onRequestPermissionsResult(2224, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_DENIED))
        EntryTests.waitUntil { model.permissionDenied.value == true }
        assertFalse(stored().pushNotifications)
    }
}
