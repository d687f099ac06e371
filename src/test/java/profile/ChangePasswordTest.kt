package profile

import app.errors.AuthenticationService
import backend.StandInBackend
import changepassword.ChangePasswordViewModel
import dk.ixlaren.trygoverskud.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import viewmodel.getService

@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ChangePasswordTest {
    companion object {
        lateinit var backend: StandInBackend
        @BeforeClass @JvmStatic fun start() { backend = ProfileTests.startBackend() }
        @AfterClass @JvmStatic fun stop() = backend.shutdown()
    }

    private fun submit(newPassword: String, confirmation: String): ChangePasswordViewModel {
        ProfileTests.logIn()
        return ChangePasswordViewModel().apply {
            email.value = newPassword
            password.value = confirmation
            updatePassword()
        }
    }

    private fun ChangePasswordViewModel.error() = errorMessage.value?.resolve(RuntimeEnvironment.getApplication())

    @Test
    fun a_weakPasswordAndMismatchAreRefused() {
        val weak = submit("short", "short")
        ProfileTests.waitUntil { weak.error() != null }
        assertEquals("The password does not meet the rules", weak.error())
        val mismatch = submit("Better1234!", "Better1234?")
        ProfileTests.waitUntil { mismatch.error() != null }
        assertEquals("The passwords do not match", mismatch.error())
    }

    @Test
    fun b_newPasswordIsAcceptedAtNextLogIn() {
        val model = submit("Changed1234!", "Changed1234!")
        ProfileTests.waitUntil { model.completed.value == true }
        getService<AuthenticationService>().logOutLocally()
        val result = runBlocking { getService<AuthenticationService>().logIn(ProfileTests.EMAIL, "Changed1234!") }
        assertTrue(result.toString(), result is result.Result.Success)
    }
}
