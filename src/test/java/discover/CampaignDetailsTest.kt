/*
 * Shows one campaign's details sheet in a bare activity and checks its texts, its in-app link, its
 * action button and its dismissal. The test registers a handler for the campaign deep-link route
 * and a browser for the shop's web address before showing the sheet, so both taps have somewhere
 * to land. A listener counter records each time the sheet reports being closed: once for the link
 * tap and once for the dismissal.
 */
package discover

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.binding.ProfileImageBinding
import androidx.databinding.DataBindingUtil
import campaigndetails.CampaignDetailsFragment
import campaigns.CampaignViewModel
import deeplink.DeepLinkResult
import deeplink.DeepLinkRoute
import dk.ixlaren.trygoverskud.services.deeplink.DeepLinkService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewmodel.getService

@RunWith(RobolectricTestRunner::class)
class CampaignDetailsTest {
    /**
     * Constructor arguments are positional; the description mixes bold markup with a link to
     * campaign c2, and the title "Summer sale" and button label "Go to the shop" are checked
     * below.
     */
    private val campaign = CampaignViewModel(
        "c1", "https://img.example/banner.png", "10 %", "15 %",
        "Read **more** in [the next campaign](https://links.app.example/campaign/c2).",
        "https://img.example/featured.png", "https://shop.example/go", "Go to the shop", null,
        "Summer sale", "Short", "https://img.example/slider.png", "summer-sale"
    )

    @Test
    fun detailsShowTheCampaignItsLinkOpensThatCampaignAndItsButtonTheBrowser() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val opened = mutableListOf<Uri>()
        // The handler records the Uri and answers DONE, so the test sees exactly which campaign
        // links were routed.
        getService<DeepLinkService>().registerHandler(null, DeepLinkRoute.CAMPAIGN.path) { opened.add(it); DeepLinkResult.DONE }
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.browser"; name = "Browser" } }
        // Without a browsable activity for this exact Uri, the view intent would have nothing to
        // resolve to.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/go")).addCategory(Intent.CATEGORY_BROWSABLE), browser)

        var closed = 0
        val sheet = CampaignDetailsFragment.newInstance(campaign).apply { setListener { closed++ } }
        sheet.show(activity.supportFragmentManager, "details")
        // Showing a DialogFragment is posted, so the main looper must run before the sheet's view
        // exists.
        shadowOf(Looper.getMainLooper()).idle()
        val binding = DataBindingUtil.getBinding<ProfileImageBinding>(sheet.requireView())!!
        // Forces bound values onto the views now, before the texts are read.
        binding.executePendingBindings()

        assertEquals("Summer sale", binding.bodyText.text.toString())
        assertEquals("Go to the shop", binding.secondaryButton.text.toString())
        assertEquals(View.VISIBLE, binding.secondaryButton.visibility)
        val description = binding.titleText.text as Spanned
        // The markup is rendered away: "**more**" becomes "more" and "[the next campaign](…)"
        // becomes "the next campaign", leaving a single clickable span.
        assertEquals("Read more in the next campaign.", description.toString())

        // The description's link is an in-app link: the sheet's owner is told and the campaign route gets it.
        description.getSpans(0, description.length, ClickableSpan::class.java).single().onClick(binding.titleText)
        // The link's last path segment is "c2", so the campaign route received the linked campaign
        // and nothing else.
        assertEquals(listOf("c2"), opened.map { it.lastPathSegment })
        assertEquals(1, closed)

        // The action button opens its web link in a browser.
        binding.secondaryButton.performClick()
        val started = shadowOf(activity).nextStartedActivity
        // The started intent carries the view intent under EXTRA_INTENT, as a chooser intent does,
        // so the web address is read from there.
        assertEquals("https://shop.example/go", started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)

        // Swiped away, the sheet tells its owner and leaves the fragment manager.
        val before = closed
        sheet.dialog!!.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before + 1, closed)
        // After the looper runs, the dismissed sheet is no longer findable by its tag.
        assertNull(activity.supportFragmentManager.findFragmentByTag("details"))
    }
}
