/*
 * Edits the user information screen against one backend, each test opening a fresh screen once its
 * form is filled. The tests run in name order because c_ deletes the account, which every later
 * ProfileTests.logIn would need.
 */
package profile

import onboarding.EntryTests
import android.view.View
import app.backend.BackendService
import app.errors.AuthenticationService
import backend.StandInBackend
import com.google.android.material.textfield.TextInputLayout
import dk.ixlaren.trygoverskud.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.userinformation.UserInformationActivity
import viewmodel.getService

@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class UserInformationTest {
    companion object {
        lateinit var backend: StandInBackend
        @BeforeClass @JvmStatic fun start() { backend = EntryTests.startBackend() }
        @AfterClass @JvmStatic fun stop() = backend.shutdown()
    }

    private lateinit var activity: UserInformationActivity

    /**
     * Returns the EditText inside the given TextInputLayout; !! fails when the id is not on the
     * screen.
     */
    private fun field(id: Int) = activity.findViewById<TextInputLayout>(id)!!.editText!!

    @Before
    fun open() {
        ProfileTests.logIn()
        activity = Robolectric.buildActivity(UserInformationActivity::class.java).setup().get()
        // Waiting for the name field to fill means the profile has been bound, so the edits each
        // test makes come after it.
        EntryTests.waitUntil { field(R.id.titleLayout).text.isNotEmpty() }
    }

    private fun save() = activity.findViewById<View>(R.id.submitButton)!!.performClick()

    @Test
    fun a_savedNameAndPostcodeAreShownWhenOpenedAgain() {
        // The titleLayout field is saved as personal.firstName, as the check below shows.
        field(R.id.titleLayout).setText("Dorthe")
        field(R.id.zipLayout).setText("2100")
        save()
        // A successful save finishes the screen.
        EntryTests.waitUntil { activity.isFinishing }
        val stored = (runBlocking { getService<BackendService>().getProfile() } as result.Result.Success).value.data
        assertEquals("Dorthe", stored.personal?.firstName)
        assertEquals("2100", stored.contact?.address?.postcode)
        // A new screen must load the saved values from the backend rather than keep them from the
        // old one.
        activity = Robolectric.buildActivity(UserInformationActivity::class.java).setup().get()
        EntryTests.waitUntil { field(R.id.titleLayout).text.toString() == "Dorthe" }
        assertEquals("2100", field(R.id.zipLayout).text.toString())
    }

    @Test
    fun b_threeDigitPostcodeOrBlankNameIsRefused() {
        // 210 has three characters, one too few.
        field(R.id.zipLayout).setText("210")
        save()
        EntryTests.waitUntil { EntryTests.dialogMessage() == "The postcode must have 4 characters" }
        field(R.id.zipLayout).setText("2100")
        // A single space counts as a blank name.
        field(R.id.titleLayout).setText(" ")
        save()
        EntryTests.waitUntil { EntryTests.dialogMessage() == EntryTests.string(R.string.firstname_error) }
        // Neither refusal may close the screen.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun c_deletedProfileLogsOutToTheWelcomeScreen() {
        activity.findViewById<View>(R.id.subtitleView)!!.performClick()
        ProfileTests.confirm()
        // peekNextStartedActivity leaves the intent queued, so the nextStartedActivity call below
        // still gets it.
        EntryTests.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("dk.ixlaren.trygoverskud.onboarding.OnboardingWelcomeActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(getService<AuthenticationService>().hasAccessToken())
        val again = runBlocking { getService<AuthenticationService>().logIn(EntryTests.EMAIL, EntryTests.PASSWORD) }
        // Logging in again with the old credentials must fail, as the account is gone.
        assertFalse(again is result.Result.Success)
    }
}
