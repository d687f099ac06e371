package onboarding

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import dk.ixlaren.trygoverskud.onboarding.PaymentCard3DSWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.lifecycle.viewModelScope
import backend.StandInBackend
import dk.ixlaren.trygoverskud.R
import kotlinx.coroutines.launch
import onboarding.EntryTests.string
import onboarding.EntryTests.waitUntil
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import paymentcards.PaymentCardsService
import viewmodel.getService
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddCardTest {
    companion object {
        lateinit var backend: StandInBackend
        @BeforeClass @JvmStatic fun start() { backend = EntryTests.startBackend() }
        @AfterClass @JvmStatic fun stop() = backend.shutdown()
    }

    /** The manual form's fields, under the view model's names: cardNumber = name, cardExpiry = PAN, cardCvv = MM/YY, cardHolder = CVV. */
    private fun cardModel(pan: String) = OnboardingViewModel().apply {
        cardNumber.value = "Dora Demo"; cardExpiry.value = pan; cardCvv.value = "12/30"; cardHolder.value = "123"
    }

    @Test
    fun aCardPassesThreeDSecureAndIsRegistered() {
        EntryTests.logIn()
        val model = cardModel("4242 4242 4242 4242")
        var result: OnboardingViewModel.SecureUrlResult? = null
        model.viewModelScope.launch { result = model.getThreeDSecureUrl() }
        waitUntil { result != null }
        model.saveCard((result as OnboardingViewModel.SecureUrlResult.Success).sessionId)
        waitUntil { model.threeDsCompleted.value == true }
        assertTrue(getService<PaymentCardsService>().getCards().value!!.any { it.maskedCardNumber.endsWith("4242") })

        val bad = cardModel("4242 4242 4242 4243")
        bad.saveCard(null)
        waitUntil { bad.errorEvent.value != null }
        assertEquals(string(R.string.card_input_error_message).replace("%1\$s", string(R.string.error_card_invalid)),
            bad.errorEvent.value!!.resolve(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun theWebFlowReturnsTheUrlPostedByATrustedOriginOnly() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PaymentCard3DSWebViewActivity::class.java)
            .putExtra("EXTRA_WEBFLOW_URL", "https://single.id/checkout/page")
        val activity = Robolectric.buildActivity(PaymentCard3DSWebViewActivity::class.java, intent).setup().get()
        val webView = views<WebView>(activity.window.decorView).single()
        val bridge = shadowOf(webView).getJavascriptInterface("Android")
        val post = bridge.javaClass.getDeclaredMethod("processMessage", String::class.java).apply { isAccessible = true }

        post.invoke(bridge, """{"origin":"https://evil.example","data":{"url":"https://x/checkout/success?cko-session-id=bad"}}""")
        assertFalse(activity.isFinishing)
        post.invoke(bridge, """{"origin":"https://single.id","data":{"url":"https://x/checkout/success?cko-session-id=sid_1"}}""")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("https://x/checkout/success?cko-session-id=sid_1", shadowOf(activity).resultIntent.getStringExtra("EXTRA_CARD_REFERENCE_RESULT"))
    }
}
