/*
 * Robolectric tests of the Discover tab, CampaignsFragment, against a backend server started once
 * per class through DiscoverFixture. Each test logs in, shows the fragment in a fresh activity and
 * waits until CampaignsService holds at least five sections before reading the list's view
 * holders. The tests cover section templates and row kinds, opening shops and campaigns through
 * the child fragment manager, and section buttons routed through DeepLinkService. They also cover
 * the failure path when the server is shut down. That test restarts the server in finally so the
 * rest of the class can still reach it.
 */
package discover

import onboarding.EntryTests
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListProgressBinding
import app.campaign.ui.SectionAdapter
import app.campaign.ui.SectionsAdapter
import campaigns.CampaignsViewModel
import campaigndetails.CampaignDetailsFragment
import campaigns2.CampaignsService
import deeplink.DeepLinkResult
import deeplink.DeepLinkRoute
import dk.ixlaren.trygoverskud.campaigns.CampaignsFragment
import dk.ixlaren.trygoverskud.services.deeplink.DeepLinkService
import java.util.Locale
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import viewmodel.getService
import onboarding.EntryTests.idle
import onboarding.EntryTests.waitUntil
import onboarding.views

@RunWith(RobolectricTestRunner::class)
class DiscoverTabTest {
    companion object {
        /**
         * The URI that the first section's button must hand to the registered search handler.
         */
        const val LINK = "https://links.app.example/search?location_category=17"
        /**
         * Started once before the class and stopped after it, so every test shares one server and
         * its data.
         */
        @BeforeClass @JvmStatic fun start() = DiscoverFixture.startBackend()
        @AfterClass @JvmStatic fun stop() = DiscoverFixture.stopBackend()
    }

    @Test
    fun theTabListsTheStandInsSectionsAndACampaignLinkOpensThatCampaign() {
        EntryTests.logIn()
        val (_, fragment) = DiscoverFixture.show(CampaignsFragment.newInstance())
        // The wait only shows that loading has got far enough; the exact count of six is asserted
        // on the adapter below.
        waitUntil { getService<CampaignsService>().sections.size >= 5 }
        // The view model's language follows the default locale.
        assertEquals(Locale.getDefault().language, ViewModelProvider(fragment)[CampaignsViewModel::class.java].language)

        val list = (fragment.requireView() as android.view.ViewGroup).findRecycler()
        val sections = list.adapter as SectionsAdapter
        assertEquals(6, sections.itemCount)
        // A section lists its campaigns, then its shops, in the row size its template names.
        val first = list.findViewHolderForAdapterPosition(0) as SectionsAdapter.SectionViewHolder
        val rows = first.binding.list.adapter as SectionAdapter
        // The first section's seven rows are its campaigns followed by its shops; it starts with
        // the small template, while the second section starts with the large one.
        assertEquals(7, rows.itemCount)
        assertEquals(SectionAdapter.VIEW_TYPE_SMALL, rows.getItemViewType(0))
        val second = list.findViewHolderForAdapterPosition(1) as SectionsAdapter.SectionViewHolder
        assertEquals(SectionAdapter.VIEW_TYPE_LARGE, (second.binding.list.adapter as SectionAdapter).getItemViewType(0))

        // A shop in a section opens its details.
        rows.createViewHolder(first.binding.list, rows.getItemViewType(3)).also { rows.bindViewHolder(it, 3) }.itemView.performClick()
        // The sheet appears asynchronously, so the test waits for its tag, then dismisses it at
        // once so it does not cover the next step.
        waitUntil { fragment.childFragmentManager.findFragmentByTag(CampaignsFragment.TAG_SHOP) != null }
        (fragment.childFragmentManager.findFragmentByTag(CampaignsFragment.TAG_SHOP) as androidx.fragment.app.DialogFragment).dismissNow()

        // A campaign link opens that campaign's details.
        val campaign = getService<CampaignsService>().sections[2].campaigns[1]
        // The link carries the uuid of the third section's second campaign; the details fragment
        // must get an equal CampaignViewModel under its argument key.
        getService<DeepLinkService>().handleDeepLink("https://links.app.example/campaign/${campaign.uuid}")
        waitUntil { fragment.childFragmentManager.findFragmentByTag(CampaignsFragment.TAG_CAMPAIGN) != null }
        val details = fragment.childFragmentManager.findFragmentByTag(CampaignsFragment.TAG_CAMPAIGN) as CampaignDetailsFragment
        idle()
        assertTrue(details.requireArguments().getParcelable<campaigns.CampaignViewModel>("EXTRA_CAMPAIGN_DETAILS") == campaign)
    }

    @Test
    fun aSectionShowsItsTitleAndItsLinkButtonOnlyWithALinkWhichATapRuns() {
        EntryTests.logIn()
        val opened = mutableListOf<String>()
        // Registered before the fragment is shown, so a tap on a section's button reaches this
        // handler; it records the URI and reports DONE.
        getService<DeepLinkService>().registerHandler(null, DeepLinkRoute.SEARCH.path) { opened.add(it.toString()); DeepLinkResult.DONE }
        val (_, fragment) = DiscoverFixture.show(CampaignsFragment.newInstance())
        waitUntil { getService<CampaignsService>().sections.size >= 5 }

        val list = (fragment.requireView() as android.view.ViewGroup).findRecycler()
        val first = list.findViewHolderForAdapterPosition(0) as SectionsAdapter.SectionViewHolder
        // The first TextView in a section holder is its title; the texts come from the server's
        // data.
        assertEquals("Ugens tilbud", views<TextView>(first.itemView).first().text.toString())
        assertEquals("Find cykelbutikker", first.binding.retryButton.text.toString())
        // The button shows only for a section that has a link and is GONE for one without.
        assertEquals(View.VISIBLE, first.binding.retryButton.visibility)
        val second = list.findViewHolderForAdapterPosition(1) as SectionsAdapter.SectionViewHolder
        assertEquals("Populært nær dig", views<TextView>(second.itemView).first().text.toString())
        assertEquals(View.GONE, second.binding.retryButton.visibility)

        first.binding.retryButton.performClick()
        // Exactly one URI, the section's link, must reach the handler.
        assertEquals(listOf(LINK), opened)
    }

    @Test
    fun withTheBackendDownTheIndicatorEnds() {
        EntryTests.logIn()
        // The server is shut down before the fragment opens, so its first fetch fails.
        DiscoverFixture.server!!.shutdown()
        try {
            val (_, fragment) = DiscoverFixture.show(CampaignsFragment.newInstance())
            val binding = DataBindingUtil.getBinding<ListProgressBinding>(fragment.requireView())!!
            // The failure shows as a toast, and the progress bar must be gone afterwards rather
            // than left spinning.
            waitUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("No campaigns found", ShadowToast.getTextOfLatestToast())
            assertEquals(View.GONE, binding.progressBar.visibility)
        } finally {
            // Runs even when an assertion fails, replacing DiscoverFixture.server so later tests
            // get a running server.
            start()
        }
    }

    /**
     * Checks only direct children and returns the first RecyclerView; error() throws
     * IllegalStateException when there is none.
     */
    private fun android.view.ViewGroup.findRecycler(): RecyclerView {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is RecyclerView) return child
        }
        error("no list")
    }
}
