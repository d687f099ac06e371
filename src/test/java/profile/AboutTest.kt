/*
 * Opens the about screen, checks its version text, then clicks each of four document buttons and
 * follows the started intent into WebActivity to see which raw resource its web view loads.
 */
package profile

import onboarding.EntryTests
import android.content.Intent
import app.binding.ActionsBindingBase
import app.binding.WebViewBinding3
import dk.ixlaren.trygoverskud.about.AboutActivity
import dk.ixlaren.trygoverskud.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutTest {
    @Test
    fun aboutShowsTheVersionAndOpensEachDocument() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val binding = EntryTests.binding<ActionsBindingBase>(about)
        EntryTests.idle()
        // The first argument is the failure message, so a miss prints every text found under the
        // screen's root.
        assertTrue(ProfileTests.texts(binding.root).toString(), "Version 152 (3.2)" in ProfileTests.texts(binding.root))
        val documents = listOf(binding.fourthButton to "disclaimer.html", binding.primaryButton to "consent.html",
            binding.secondaryButton to "consent_debit_card.html", binding.thirdButton to "privacy.html")
        for ((button, document) in documents) {
            button.performClick()
            // nextStartedActivity takes the intent off the shadow's queue, so each pass sees only
            // the intent its own click started.
            val intent: Intent = shadowOf(about).nextStartedActivity
            assertEquals(WebActivity::class.java.name, intent.component!!.className)
            assertEquals(document, intent.getStringExtra("EXTRA_TERMS"))
            val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
            val webView = EntryTests.binding<WebViewBinding3>(web).webView!!
            assertEquals("file:///android_res/raw/$document", shadowOf(webView).lastLoadedUrl)
        }
    }
}
