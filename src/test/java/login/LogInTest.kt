package login

import app.errors.AuthenticationService
import backend.StandInBackend
import dk.ixlaren.trygoverskud.R
import onboarding.EntryTests
import onboarding.EntryTests.waitUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import viewmodel.getService

@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class LogInTest {
    companion object {
        lateinit var backend: StandInBackend
        @BeforeClass @JvmStatic fun start() { backend = EntryTests.startBackend() }
        @AfterClass @JvmStatic fun stop() { runCatching { backend.shutdown() } }
    }

    /**
     * Returns the model straight after logIn(), so checks on results reached over the network must
     * wait with waitUntil.
     */
    private fun logIn(email: String, password: String) = LogInViewModel().apply {
        this.email.value = email
        this.password.value = password
        logIn()
    }

    @Test
    fun a_badInputIsRefusedBeforeAnyRequest() {
        val badEmail = logIn("not-an-email", EntryTests.PASSWORD)
        assertEquals(R.string.log_in_email_invalid_input_error, badEmail.errorMessage.value)
        val shortPassword = logIn(EntryTests.EMAIL, "x")
        assertEquals(R.string.log_in_password_invalid_input_error, shortPassword.errorMessage.value)
        // inProgress stays false for both models, so neither refusal started a request.
        assertFalse(badEmail.inProgress.value!! || shortPassword.inProgress.value!!)
    }

    @Test
    fun b_aWrongPasswordGivesTheCredentialsError() {
        val model = logIn(EntryTests.EMAIL, "Wrong1234!")
        waitUntil { model.errorMessage.value != null }
        assertEquals(R.string.log_in_empty_credentials_error, model.errorMessage.value)
        // A refused password leaves no credentials stored for a later start.
        assertFalse(getService<AuthenticationService>().hasCredentials())
    }

    @Test
    fun c_aRightPasswordLogsInAndIsRememberedForTheNextStart() {
        val model = logIn(EntryTests.EMAIL, EntryTests.PASSWORD)
        waitUntil { model.loggedIn.value == true }
        assertTrue(getService<AuthenticationService>().hasAccessToken())
        assertTrue(getService<AuthenticationService>().hasCredentials())

        // A fresh model with no typed input logs in from the credentials stored by the log in
        // above.
        val nextStart = LogInViewModel().apply { logInIfRemembered() }
        waitUntil { nextStart.loggedIn.value == true }
    }

    @Test
    fun c_aPasswordResetIsRequestedForAValidEmailOnly() {
        val model = ResetPasswordViewModel().apply { email.value = "demo@" }
        assertFalse(model.validateEmail())
        assertEquals(R.string.email_required_string, model.errorMessage.value)
        model.email.value = EntryTests.EMAIL
        assertTrue(model.validateEmail())
        var sent = false
        model.resetPassword { sent = true }
        waitUntil { sent }
    }

    @Test
    fun d_anUnreachableServerGivesTheGeneralError() {
        // Logging in first stores credentials, so the remembered log in below has something to
        // try.
        EntryTests.logIn()
        backend.shutdown()
        val model = logIn(EntryTests.EMAIL, EntryTests.PASSWORD)
        waitUntil { model.errorMessage.value != null }
        assertEquals(R.string.log_in_failed_error, model.errorMessage.value)
        // The remembered log in fails the same way and is kept for a later start.
        val nextStart = LogInViewModel().apply { logInIfRemembered() }
        waitUntil { nextStart.errorMessage.value != null }
        assertTrue(getService<AuthenticationService>().hasCredentials())
    }
}
