package infra

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.ProfileImageBinding
import app.search.SearchViewModel
import backend.StandInBackend
import campaigndetails.CampaignDetailsFragment
import campaigns2.CampaignsService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewManager
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.app_loading.AppLoadingActivity
import dk.ixlaren.trygoverskud.campaigns.CampaignsFragment
import dk.ixlaren.trygoverskud.main.MainActivity
import dk.ixlaren.trygoverskud.search.SearchFragment
import java.util.concurrent.TimeUnit
import onboarding.EntryTests
import onboarding.EntryTests.idle
import onboarding.EntryTests.waitUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import viewmodel.getService

/** The app started from the launcher or by a link (as another app sends it to AppLoadingActivity), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartWithLinkTest {
    companion object {
        /** A campaign of the stand-in's seed. */
        const val CAMPAIGN = "88daf401-6b40-13ef-254b-0c4e010c4759"
        lateinit var backend: StandInBackend
        @BeforeClass @JvmStatic fun start() { backend = EntryTests.startBackend() }
        @AfterClass @JvmStatic fun stop() = EntryTests.stopBackend(backend)
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Uses an explicit component plus ACTION_VIEW, as the system delivers a link to
     * AppLoadingActivity.
     */
    private fun linkIntent(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link), app, AppLoadingActivity::class.java)

    /** AppLoadingActivity started by [intent] (the launcher's when null), then the MainActivity it starts. */
    private fun startApp(intent: Intent? = null): MainActivity =
        EntryTests.next(EntryTests.start<AppLoadingActivity>(intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!))

    /**
     * Selects itemId when one is given and drains the looper, then returns the tab now selected;
     * with no argument it only reads it.
     */
    private fun MainActivity.tab(itemId: Int? = null): Int = findViewById<BottomNavigationView>(R.id.navigation)!!.run {
        if (itemId != null) { selectedItemId = itemId; idle() }
        selectedItemId
    }

    /**
     * Campaign sheets are children of the one CampaignsFragment, and single() fails if there is
     * none or more than one.
     */
    private fun MainActivity.campaignSheets(): List<CampaignDetailsFragment> =
        supportFragmentManager.fragments.filterIsInstance<CampaignsFragment>().single().childFragmentManager.fragments.filterIsInstance<CampaignDetailsFragment>()

    @Test
    fun aCampaignLinkOpensItsSheetOnceAndNotAgainOnceClosed() {
        EntryTests.logIn()
        // The user allowed the location before (the map page, built beside Discover, asks otherwise).
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = startApp(linkIntent("https://links.app.example/campaign/$CAMPAIGN"))
        waitUntil { main.campaignSheets().isNotEmpty() }
        // The sections come again (a refresh): the handled link is not shown twice.
        getService<CampaignsService>().campaignSectionsLiveData.value = getService<CampaignsService>().campaignSectionsLiveData.value
        idle()
        val sheet = main.campaignSheets().single()
        // The sheet's arguments carry the campaign under EXTRA_CAMPAIGN_DETAILS, and its uuid is
        // the linked one.
        assertEquals(CAMPAIGN, sheet.requireArguments().getParcelable<campaigns.CampaignViewModel>("EXTRA_CAMPAIGN_DETAILS")!!.uuid)

        // The sheet's primary button closes it.
        DataBindingUtil.getBinding<ProfileImageBinding>(sheet.requireView())!!.primaryButton.performClick()
        idle()
        // Leaving Discover for Profile and coming back rebuilds the campaigns screen, which must
        // not reopen the handled link.
        main.tab(R.id.tab_profile)
        main.tab(R.id.tab_discover)
        assertEquals(emptyList<CampaignDetailsFragment>(), main.campaignSheets())
        // A new start from the launcher carries no link, so no sheet opens.
        assertEquals(emptyList<CampaignDetailsFragment>(), startApp().campaignSheets())
    }

    @Test
    fun aTravelLinkShowsTheTravelTabOnceAndTheNextStartIsOnDiscover() {
        EntryTests.logIn()
        // The travel link picks the travel tab. The plain start after it is on Discover, so the
        // tab choice is not kept.
        assertEquals(R.id.tab_travel, startApp(linkIntent("https://travel.app.example/offers/42")).tab())
        assertEquals(R.id.tab_discover, startApp().tab())
    }

    @Test
    fun aSearchLinkSentWhileTheSearchTabIsOpenRunsItsSearchThere() {
        EntryTests.logIn()
        // Built with setup() here instead of EntryTests, so the MainActivity controller is kept
        // for newIntent below.
        val loading = Robolectric.buildActivity(AppLoadingActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        idle()
        val opened = Robolectric.buildActivity(MainActivity::class.java, shadowOf(loading.get()).nextStartedActivity).setup()
        val main = opened.get()
        main.tab(R.id.tab_search)
        val search = ViewModelProvider(main.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single())[SearchViewModel::class.java]
        // The first search finishes before the link comes, so its results do not mix with the
        // link's search.
        waitUntil { search.searchState.value != null && search.loading.value == false }

        // A second AppLoadingActivity receives the search link while MainActivity is open.
        val again = EntryTests.start<AppLoadingActivity>(linkIntent("https://links.app.example/in-app-search?search=mode"))
        val reopen = shadowOf(again).nextStartedActivity
        // The system gives an intent that asks for the top instance (single top) to the MainActivity already open.
        assertTrue(reopen.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
        // newIntent delivers the link to the open MainActivity, as the system does for a
        // single-top start.
        opened.newIntent(reopen)
        waitUntil { search.searchFilter.searchQuery.value == "mode" && search.loading.value == false }
        assertEquals(R.id.tab_search, main.tab())
        val results = search.searchState.value!!.locations
        // At least one result was found, and every result contains mode in its name, short
        // description or description, ignoring case.
        assertTrue(results.isNotEmpty() && results.all { listOf(it.name, it.shortDescription, it.description).any { f -> f.orEmpty().lowercase().contains("mode") } })
    }

    @Test
    fun theReviewIsAskedOnAStartFifteenDaysAfterTheFirstLaunchButNotThirteen() {
        // The review manager's static record is cleared first, since other tests launch flows too.
        ReviewManager.launchedFlows.clear()
        EntryTests.logIn()
        // Moves the stored first launch back by the given number of days.
        fun firstLaunch(daysAgo: Long) = app.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
            .putLong("AppLifeCycleService.firstLaunch", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo)).commit()

        // Thirteen days is inside the two-week wait, so this start asks for no review.
        firstLaunch(13)
        startApp()
        assertEquals(emptyList<String>(), ReviewManager.launchedFlows)
        firstLaunch(15)
        startApp()
        // Fifteen days is past the wait, and the flow is launched on MainActivity.
        assertEquals(listOf(MainActivity::class.java.name), ReviewManager.launchedFlows)
    }
}
