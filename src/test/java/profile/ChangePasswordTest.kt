/*
 * Submits the change-password form on a fresh screen each time, first with inputs that must be
 * refused, then with a valid pair that must work at the next log-in. One backend serves the whole
 * class. The tests run in name order because b_ changes the account's password, while a_ still
 * logs in through ProfileTests.logIn.
 */
package profile

import onboarding.EntryTests
import android.widget.TextView
import app.errors.AuthenticationService
import backend.StandInBackend
import com.google.android.material.textfield.TextInputLayout
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.profile.change_password.ChangePasswordActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import viewmodel.getService

@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ChangePasswordTest {
    companion object {
        lateinit var backend: StandInBackend
        @BeforeClass @JvmStatic fun start() { backend = EntryTests.startBackend() }
        @AfterClass @JvmStatic fun stop() = backend.shutdown()
    }

    private fun submit(newPassword: String, confirmation: String): ChangePasswordActivity {
        ProfileTests.logIn()
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        // emailLayout holds the new password, nameLayout its confirmation
        activity.findViewById<TextInputLayout>(R.id.emailLayout)!!.editText!!.setText(newPassword)
        activity.findViewById<TextInputLayout>(R.id.nameLayout)!!.editText!!.setText(confirmation)
        activity.findViewById<TextView>(R.id.saveButton)!!.performClick()
        return activity
    }

    @Test
    fun a_weakPasswordAndMismatchAreRefused() {
        submit("short", "short")
        // Waiting for any message and then comparing it means a wrong text fails with both values
        // shown rather than as a timeout.
        EntryTests.waitUntil { EntryTests.dialogMessage() != null }
        assertEquals("The password does not meet the rules", EntryTests.dialogMessage())
        // Both entries are long and mixed and differ only in their last character, so only the
        // match check can refuse them.
        submit("Better1234!", "Better1234?")
        // Waiting on this exact text, not on any message, keeps the earlier weak-password message
        // from satisfying the wait.
        EntryTests.waitUntil { EntryTests.dialogMessage() == "The passwords do not match" }
    }

    @Test
    fun b_newPasswordIsAcceptedAtNextLogIn() {
        submit("Changed1234!", "Changed1234!")
        EntryTests.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Your password has been changed", ShadowToast.getTextOfLatestToast())
        // Dropping the session on the device makes the log-in below a fresh one, so it can only
        // succeed with the new password.
        getService<AuthenticationService>().logOutLocally()
        val result = runBlocking { getService<AuthenticationService>().logIn(EntryTests.EMAIL, "Changed1234!") }
        assertTrue(result is result.Result.Success)
    }
}
