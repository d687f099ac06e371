package onboarding

import app.errors.AuthenticationService
import backend.StandInBackend
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import app.binding.CheckboxFormBaseBinding
import app.binding.ClaimCashbackFormBinding
import app.binding.OnboardingBaseBinding
import app.binding.ScrollFormBinding
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.onboarding.OnboardingAddCardWelcomeActivity
import dk.ixlaren.trygoverskud.onboarding.OnboardingCollectOtherPersonalActivity
import dk.ixlaren.trygoverskud.onboarding.OnboardingEmailPasswordActivity
import dk.ixlaren.trygoverskud.onboarding.OnboardingSignUpCodeAndNameActivity
import dk.ixlaren.trygoverskud.onboarding.OnboardingTermsAndMarketingActivity
import onboarding.EntryTests.binding
import onboarding.EntryTests.idle
import onboarding.EntryTests.next
import onboarding.EntryTests.start
import onboarding.EntryTests.type
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import profile.ProfileService
import dk.ixlaren.trygoverskud.services.deeplink.DeepLinkService
import kotlinx.coroutines.runBlocking
import onboarding.EntryTests.string
import onboarding.EntryTests.waitUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import viewmodel.getService

@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    companion object {
        lateinit var backend: StandInBackend
        @BeforeClass @JvmStatic fun start() { backend = EntryTests.startBackend() }
        @AfterClass @JvmStatic fun stop() = backend.shutdown()
    }

    /**
     * Clicks submit and idles the looper, then expects the dialog with [message] and no started
     * activity. The check also takes any queued start, so it must run before valid input is
     * submitted.
     */
    private fun refused(step: android.app.Activity, submit: android.view.View, message: Int) {
        submit.performClick()
        idle()
        assertEquals(string(message), EntryTests.dialogMessage())
        assertNull(shadowOf(step).nextStartedActivity)
    }

    @Test
    fun aNewUserSignsUpThroughTheFourStepsWithTheVoucherCode() {
        // The deep link has to be handled before the first screen starts, because that screen
        // pre-fills the voucher into noteInputLayout.
        getService<DeepLinkService>().handleDeepLink("https://links.app.example/my-account?voucher=SPRING24")
        val step0 = start<OnboardingSignUpCodeAndNameActivity>(Intent(RuntimeEnvironment.getApplication(), OnboardingSignUpCodeAndNameActivity::class.java))
        val b0 = binding<ClaimCashbackFormBinding>(step0)
        assertEquals(string(R.string.onboarding_signup_code_and_name_toolbar_title), step0.supportActionBar!!.title)
        assertEquals("SPRING24", b0.noteInputLayout.editText!!.text.toString())
        // amountInputLayout takes the email, and nina@ is refused as an invalid email.
        type(b0.descriptionInputLayout, "Nina"); type(b0.nameInputLayout, "Nyberg"); type(b0.amountInputLayout, "nina@")
        refused(step0, b0.submitButton, R.string.onboarding_password_error_invalid_email)
        type(b0.amountInputLayout, "nina@example.com")
        b0.submitButton.performClick()

        // Each valid submit queues the next screen, which next() starts from that intent.
        val step1 = next<OnboardingCollectOtherPersonalActivity>(step0)
        val b1 = binding<ScrollFormBinding>(step1)
        assertEquals(string(R.string.onboarding_other_personal_toolbar_title), step1.supportActionBar!!.title)
        // A three-digit postal code is refused. The spaced phone number is accepted and later
        // stored as +4587654321.
        type(b1.cityLayout, "210"); type(b1.zipLayout, "+45 8765 4321")
        refused(step1, b1.saveButton, R.string.onboarding_other_personal_error_invalid_postal_code)
        type(b1.cityLayout, "2100")
        b1.saveButton.performClick()

        val step2 = next<OnboardingEmailPasswordActivity>(step1)
        val b2 = binding<OnboardingBaseBinding>(step2)
        assertEquals(string(R.string.onboarding_email_password_toolbar_title), step2.supportActionBar!!.title)
        // Both password fields mask their text.
        assertTrue(listOf(b2.subtitleLayout, b2.titleLayout).all { it.editText!!.transformationMethod is PasswordTransformationMethod })
        type(b2.subtitleLayout, "secret12"); type(b2.titleLayout, "secret12")
        // With the same text typed in both fields, secret12 is refused while Secret12! is
        // accepted.
        refused(step2, b2.submitButton, R.string.onboarding_password_error_invalid_password)
        type(b2.subtitleLayout, "Secret12!"); type(b2.titleLayout, "Secret12!")
        b2.submitButton.performClick()

        val step3 = next<OnboardingTermsAndMarketingActivity>(step2)
        val b3 = binding<CheckboxFormBaseBinding>(step3)
        assertEquals(string(R.string.onboarding_terms_and_marketing_toolbar_title), step3.supportActionBar!!.title)
        // Submitting before both boxes are ticked is refused with the terms text.
        refused(step3, b3.nextButton, R.string.terms_of_service_text_is_required)
        b3.firstCheckBox.performClick(); b3.secondCheckBox.performClick()
        b3.nextButton.performClick()
        // The last step waits on the network before it starts the add-card welcome screen.
        waitUntil { shadowOf(step3).peekNextStartedActivity() != null }
        assertEquals(OnboardingAddCardWelcomeActivity::class.java.name, shadowOf(step3).nextStartedActivity.component!!.className)
        assertTrue(getService<AuthenticationService>().hasAccessToken())
        assertEquals("+4587654321", getService<ProfileService>().profileLiveData.value?.phoneNumber)
        getService<AuthenticationService>().logOutLocally()
        val again = runBlocking { getService<AuthenticationService>().logIn("nina@example.com", "Secret12!") }
        assertTrue(again.toString(), again is result.Result.Success)
    }
}
