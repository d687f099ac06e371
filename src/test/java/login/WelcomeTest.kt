package login

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import app.binding.ActivityLogInBinding2
import app.binding.FieldsBindingBase
import app.binding.FormBinding2
import app.binding.MainTabsBinding
import androidx.databinding.DataBindingUtil
import backend.StandInBackend
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.login.LogInActivity
import dk.ixlaren.trygoverskud.main.MainActivity
import dk.ixlaren.trygoverskud.onboarding.OnboardingSignUpCodeAndNameActivity
import dk.ixlaren.trygoverskud.onboarding.OnboardingWelcomeActivity
import onboarding.EntryTests
import onboarding.EntryTests.binding
import onboarding.EntryTests.idle
import onboarding.EntryTests.start
import onboarding.EntryTests.string
import onboarding.EntryTests.type
import onboarding.EntryTests.waitUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WelcomeTest {
    companion object {
        lateinit var backend: StandInBackend
        @BeforeClass @JvmStatic fun start() { backend = EntryTests.startBackend() }
        @AfterClass @JvmStatic fun stop() = backend.shutdown()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private fun welcome() = start<OnboardingWelcomeActivity>(Intent(app, OnboardingWelcomeActivity::class.java))
    /**
     * Advances the main looper's clock by 2 s and runs whatever falls due in that time, so posted,
     * delayed work such as a page change is done before the next check. idle() alone runs only
     * what is already due.
     */
    private fun settle() = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun theIntroPagesGoForwardAndBackThenSignUpStarts() {
        val activity = welcome()
        val b = binding<MainTabsBinding>(activity)
        assertEquals(string(R.string.done), b.primaryButton.text.toString())
        // Three clicks on the primary button move the pager from page 0 to page 3, where the label
        // turns to get_started.
        repeat(3) { b.primaryButton.performClick(); settle() }
        assertEquals(3, b.viewPager.currentItem)
        assertEquals(string(R.string.get_started), b.primaryButton.text.toString())
        // Back steps the pager one page back, to page 2, instead of leaving the activity.
        activity.onBackPressed(); settle()
        assertEquals(2, b.viewPager.currentItem)
        assertEquals(string(R.string.next), b.primaryButton.text.toString())
        // The secondary button starts sign-up for a result.
        b.secondaryButton.performClick()
        assertEquals(OnboardingSignUpCodeAndNameActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun logInOnTheSheetLandsOnMainAndAForgottenPasswordIsReset() {
        val activity = welcome()
        // Clicking emptyText shows the log-in sheet as a fragment tagged
        // FRAGMENT_TAG_SHOP_DETAILS. The same tag is looked up again each time the sheet's content
        // changes.
        binding<MainTabsBinding>(activity).emptyText.performClick(); idle()
        val sheet = DataBindingUtil.getBinding<FieldsBindingBase>(activity.supportFragmentManager.findFragmentByTag("FRAGMENT_TAG_SHOP_DETAILS")!!.requireView())!!
        type(sheet.emailField, EntryTests.EMAIL); type(sheet.passwordField, "Wrong1234!")
        sheet.logInButton.performClick()

        // The wrong password comes back as a dialog carrying the credentials error.
        waitUntil { EntryTests.dialogMessage() == string(R.string.log_in_empty_credentials_error) }

        sheet.forgotPasswordButton.performClick(); idle()
        // Forgot password puts a FormBinding2 reset form under the same tag. The layout check
        // needs that form laid out, with its title below the actions.
        val reset = DataBindingUtil.getBinding<FormBinding2>(activity.supportFragmentManager.findFragmentByTag("FRAGMENT_TAG_SHOP_DETAILS")!!.requireView())!!
        assertTrue(reset.titleView.height > 0 && reset.titleView.top >= reset.actionsLayout.bottom)
        type(reset.inputLayout, EntryTests.EMAIL)
        reset.primaryButton.performClick()
        // The reset request ends in a dialog with the reset text.
        waitUntil { EntryTests.dialogMessage() == string(R.string.reset_password_dialog_text) }

        // The sheet is opened anew to log in with the right password.
        binding<MainTabsBinding>(activity).emptyText.performClick(); idle()
        val again = DataBindingUtil.getBinding<FieldsBindingBase>(activity.supportFragmentManager.findFragmentByTag("FRAGMENT_TAG_SHOP_DETAILS")!!.requireView())!!
        type(again.emailField, EntryTests.EMAIL); type(again.passwordField, EntryTests.PASSWORD)
        again.logInButton.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(main.getBooleanExtra(MainActivity.EXTRA_SHOW_LOGIN_WELCOME, false))
        // A successful log in starts MainActivity with the login welcome flag and finishes the
        // welcome screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theStandaloneScreenLogsInOrCancelsWith45() {
        val cancelled = start<LogInActivity>(Intent(app, LogInActivity::class.java))
        binding<ActivityLogInBinding2>(cancelled).cancelButton.performClick()
        // Cancel ends the standalone screen with result code 45.
        assertEquals(45, shadowOf(cancelled).resultCode)

        val screen = start<LogInActivity>(Intent(app, LogInActivity::class.java))
        val b = binding<ActivityLogInBinding2>(screen)
        assertEquals(string(R.string.log_in_title), screen.supportActionBar!!.title)
        // The password field masks its text.
        assertTrue(b.inputLayout.editText!!.transformationMethod is PasswordTransformationMethod)
        type(b.emailLayout, EntryTests.EMAIL); type(b.inputLayout, EntryTests.PASSWORD)
        b.loginButton.performClick()
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertTrue(shadowOf(screen).nextStartedActivity.getBooleanExtra(MainActivity.EXTRA_SHOW_LOGIN_WELCOME, false))
    }
}
