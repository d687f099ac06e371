package onboarding

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import dk.ixlaren.trygoverskud.onboarding.PaymentCard3DSWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddCardTest {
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
