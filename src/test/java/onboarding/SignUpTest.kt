package onboarding

import app.onboarding.OnboardingViewModel as OnboardingStorage
import dk.ixlaren.trygoverskud.services.deeplink.DeepLinkService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodel.getService

@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    @Test
    fun aVoucherLinkBecomesTheSignUpCode() {
        getService<DeepLinkService>().handleDeepLink("https://links.app.example/my-account?voucher=SPRING24")
        assertEquals("SPRING24", getService<OnboardingStorage>().signupCodePreference)
    }
}
