package onboarding

import app.errors.AuthenticationService
import app.onboarding.OnboardingViewModel as OnboardingStorage
import backend.StandInBackend
import dk.ixlaren.trygoverskud.R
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

    @Test
    fun aVoucherLinkBecomesTheSignUpCode() {
        getService<DeepLinkService>().handleDeepLink("https://links.app.example/my-account?voucher=SPRING24")
        assertEquals("SPRING24", getService<OnboardingStorage>().signupCodePreference)
    }

    @Test
    fun theTermsStepRefusesUnacceptedTermsThenCreatesTheAccount() {
        getService<OnboardingStorage>().apply {
            signupCodePreference = "WELCOME"; firstNamePreference = "Nina"; lastNamePreference = "Nyberg"
            emailPreference = "nina@example.com"; postalCodePreference = "2100"; phoneNumberPreference = "87654321"
            passwordPreference = "Secret12!"; passwordConfirmPreference = "Secret12!"
        }
        val model = OnboardingViewModel()
        model.registerProfile()
        waitUntil { model.errorEvent.value != null }
        assertEquals(string(R.string.terms_of_service_text_is_required), model.errorEvent.value!!.resolve(RuntimeEnvironment.getApplication()))

        model.termsAccepted.value = true
        model.privacyAccepted.value = true
        model.registerProfile()
        waitUntil { model.profileSaved.value == true }
        assertTrue(getService<AuthenticationService>().hasAccessToken())
        getService<AuthenticationService>().logOutLocally()
        val again = runBlocking { getService<AuthenticationService>().logIn("nina@example.com", "Secret12!") }
        assertTrue(again.toString(), again is result.Result.Success)
    }
}
