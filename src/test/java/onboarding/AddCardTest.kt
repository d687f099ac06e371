/*
 * Robolectric tests of adding a payment card: choosing scan or manual entry, filling the manual
 * form, and the 3-D Secure web view whose result goes back to the form. answerChallenge stands in
 * for the user and the page script. It decodes the wrapper page loaded into the WebView and
 * fetches the framed challenge page with OkHttp, then submits the chosen button's form. Finally it
 * calls the bridge's processMessage with the wrapper's token and the end URL and hands the result
 * to the form. Saved cards are checked on the backend by last four digits, and one test checks
 * which bridge messages finish the web view.
 */
package onboarding

import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.webkit.WebView
import dk.ixlaren.trygoverskud.onboarding.PaymentCard3DSWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.binding.DialogBinding2
import app.binding.FormBindingBase
import dk.ixlaren.trygoverskud.main.MainActivity
import dk.ixlaren.trygoverskud.onboarding.OnboardingAddCardActivity
import dk.ixlaren.trygoverskud.onboarding.OnboardingAddCardManuallyActivity
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import onboarding.EntryTests.binding
import onboarding.EntryTests.start
import onboarding.EntryTests.type
import backend.StandInBackend
import dk.ixlaren.trygoverskud.R
import onboarding.EntryTests.string
import onboarding.EntryTests.waitUntil
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

@RunWith(RobolectricTestRunner::class)
class AddCardTest {
    companion object {
        lateinit var backend: StandInBackend
        /**
         * Kept in a field so tests can query the cards the backend saved.
         */
        @BeforeClass @JvmStatic fun start() { backend = EntryTests.startBackend() }
        @AfterClass @JvmStatic fun stop() = EntryTests.stopBackend(backend)
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Fills in the manual form with the card [number] and sends it. */
    private fun submit(manual: OnboardingAddCardManuallyActivity, number: String) {
        // The fourth input takes the card number, the second a four-digit expiry text and the
        // first a three-digit code.
        val form = binding<FormBindingBase>(manual)
        type(form.thirdInputLayout, "Dora Demo"); type(form.fourthInputLayout, number)
        type(form.secondInputLayout, "1230"); type(form.firstInputLayout, "123")
        form.submitButton.performClick()
    }

    /** The token that the web view's own page passes to the bridge. */
    private fun token(html: String) = Regex("processMessage\\('([^']+)'").find(html)!!.groupValues[1]

    /**
     * The 3-D Secure web view the form opens: the page it frames is fetched over HTTP, the form of [button] sent as the
     * user's tap would, and the end page's message handed to the web view's "Android" bridge as its script would;
     * the web view's result goes back to the form.
     */
    private fun answerChallenge(manual: OnboardingAddCardManuallyActivity, button: String) {
        // The form starts the web view for a result; the wait ensures that request has been made.
        waitUntil { shadowOf(manual).peekNextStartedActivityForResult() != null }
        val request = shadowOf(manual).nextStartedActivityForResult.intent
        val web = Robolectric.buildActivity(PaymentCard3DSWebViewActivity::class.java, request).setup().get()
        val webView = views<WebView>(web.window.decorView).single()
        // The web view loads a base64 data page instead of a URL; the challenge page's URL is
        // taken from that page's src attribute.
        val loaded = shadowOf(webView).lastLoadData
        assertEquals("base64", loaded.encoding)
        val html = String(Base64.decode(loaded.data, Base64.DEFAULT))
        val page = Regex("src='([^']+)'").find(html)!!.groupValues[1].toHttpUrl()
        val http = OkHttpClient()
        val challenge = http.newCall(Request.Builder().url(page).build()).execute().body!!.string()
        // The form action is found by its button label, such as "Approve" or "Refuse".
        val action = Regex("""action="([^"]+)"><button type="submit">$button<""").find(challenge)!!.groupValues[1]
        // An empty-body POST to the action resolved against the page URL, as a submit of that form
        // would send.
        val end = http.newCall(Request.Builder().url(page.resolve(action)!!).post(ByteArray(0).toRequestBody()).build()).execute()
        // The end page must post its own URL, which is what the test hands to the bridge next.
        assertTrue(end.body!!.string().contains("postMessage({url: window.location.href}"))
        val bridge = shadowOf(webView).getJavascriptInterface("Android")
        // processMessage is private and invoked reflectively; the message carries the page's
        // scheme, host and port as origin, and the end URL as data.
        bridge.javaClass.getDeclaredMethod("processMessage", String::class.java, String::class.java).apply { isAccessible = true }
            .invoke(bridge, token(html), """{"origin":"${page.scheme}://${page.host}:${page.port}","data":{"url":"${end.request.url}"}}""")
        // The web view returns RESULT_OK for either button, so approval or refusal is settled only
        // after the form receives the result.
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
        // The form receives the web view's result intent as if the system had delivered it.
        shadowOf(manual).receiveResult(request, Activity.RESULT_OK, shadowOf(web).resultIntent)
    }

    @Test
    fun aCardApprovedOnThe3DSecurePageIsSavedAndABadNumberIsRefused() {
        EntryTests.logIn()
        // The extra asks for the main screen when done, which the end of the test checks.
        val choose = start<OnboardingAddCardActivity>(Intent(app, OnboardingAddCardActivity::class.java)
            .putExtra("EXTRA_GO_TO_MAIN_ACTIVITY_WHEN_FINISHED", true))
        // secondaryButton chooses manual entry; the intent it starts opens the form.
        binding<DialogBinding2>(choose).secondaryButton.performClick()
        val request = shadowOf(choose).nextStartedActivityForResult.intent
        val manual = start<OnboardingAddCardManuallyActivity>(request)
        submit(manual, "4242424242424243")
        answerChallenge(manual, "Approve")
        // The first placeholder of the error template is filled by hand, to build the exact dialog
        // text expected for the first number, which is refused even after approval.
        val refused = string(R.string.card_input_error_message).replace("%1\$s", string(R.string.error_card_invalid))
        waitUntil { EntryTests.dialogMessage() == refused }

        // A second number on the same form succeeds: the form finishes with OK and the backend
        // lists its last four digits.
        submit(manual, "4242424242424242")
        answerChallenge(manual, "Approve")
        waitUntil { manual.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(manual).resultCode)
        assertTrue(backend.cardsLastFour(EntryTests.EMAIL).contains("4242"))
        // Returning OK to the choice screen makes it start MainActivity with the welcome flag set.
        shadowOf(choose).receiveResult(request, Activity.RESULT_OK, null)
        val main = shadowOf(choose).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(main.getBooleanExtra("EXTRA_SHOW_SIGNUP_WELCOME", false))
    }

    @Test
    fun aCardRefusedOnThe3DSecurePageShowsTheRefusalAndIsNotSaved() {
        EntryTests.logIn()
        val choose = start<OnboardingAddCardActivity>(Intent(app, OnboardingAddCardActivity::class.java))
        binding<DialogBinding2>(choose).secondaryButton.performClick()
        val manual = start<OnboardingAddCardManuallyActivity>(shadowOf(choose).nextStartedActivityForResult.intent)
        submit(manual, "4012888888881881")
        answerChallenge(manual, "Refuse")
        // A refusal on the page shows the register-on-web dialog, keeps the form open and saves
        // nothing.
        waitUntil { EntryTests.dialogMessage() == string(R.string.onboarding_add_card_go_to_register_on_web_message) }
        assertFalse(manual.isFinishing)
        assertFalse(backend.cardsLastFour(EntryTests.EMAIL).contains("1881"))
    }

    @Test
    fun aScannedCardFillsTheManualForm() {
        val choose = start<OnboardingAddCardActivity>(Intent(app, OnboardingAddCardActivity::class.java))
        // primaryButton starts the scanner; its result is fed straight back to the choice screen.
        binding<DialogBinding2>(choose).primaryButton.performClick()
        val scan = shadowOf(choose).nextStartedActivityForResult.intent
        assertEquals(CardIOActivity::class.java.name, scan.component!!.className)
        shadowOf(choose).receiveResult(scan, CardIOActivity.RESULT_CARD_INFO,
            Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, CreditCard("4242424242424242", 3, 2031, "123", null, null)))
        val manual = start<OnboardingAddCardManuallyActivity>(shadowOf(choose).nextStartedActivityForResult.intent)
        val form = binding<FormBindingBase>(manual)
        assertEquals("4242 4242 4242 4242", form.fourthInputLayout.editText!!.text.toString())
        // Month 3 and year 2031 are shown as "03/31", and the number in groups of four.
        assertEquals("03/31", form.secondInputLayout.editText!!.text.toString())
    }

    @Test
    fun theWebFlowReturnsTheUrlPostedByATrustedOriginOnly() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PaymentCard3DSWebViewActivity::class.java)
            .putExtra("EXTRA_WEBFLOW_URL", "https://single.id/checkout/page")
        // Started directly with a URL extra, with no form involved.
        val activity = Robolectric.buildActivity(PaymentCard3DSWebViewActivity::class.java, intent).setup().get()
        val webView = views<WebView>(activity.window.decorView).single()
        val bridge = shadowOf(webView).getJavascriptInterface("Android")
        val post = bridge.javaClass.getDeclaredMethod("processMessage", String::class.java, String::class.java).apply { isAccessible = true }
        // The valid token is read from the decoded wrapper page.
        val token = token(String(Base64.decode(shadowOf(webView).lastLoadData.data, Base64.DEFAULT)))

        // A valid token with an origin that is not accepted leaves the activity open.
        post.invoke(bridge, token, """{"origin":"https://evil.example","data":{"url":"https://x/checkout/success?cko-session-id=bad"}}""")
        assertFalse(activity.isFinishing)
        // A frame calling the bridge itself, with a trusted origin of its own choosing, has not the page's token.
        post.invoke(bridge, "forged", """{"origin":"https://single.id","data":{"url":"https://x/checkout/success?cko-session-id=bad"}}""")
        assertFalse(activity.isFinishing)
        // Only the page's token together with an accepted origin finishes with OK and returns the
        // posted URL as EXTRA_CARD_REFERENCE_RESULT.
        post.invoke(bridge, token, """{"origin":"https://single.id","data":{"url":"https://x/checkout/success?cko-session-id=sid_1"}}""")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("https://x/checkout/success?cko-session-id=sid_1", shadowOf(activity).resultIntent.getStringExtra("EXTRA_CARD_REFERENCE_RESULT"))
    }
}
