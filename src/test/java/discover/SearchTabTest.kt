/*
 * Robolectric tests of the Search tab that drive SearchFragment and read the SearchViewModel state
 * it draws. openSearch logs in, grants location permission and sets a fixed device position, waits
 * for the location service, then shows the fragment and waits for the first search and its
 * sponsored section. searchAgain runs an action and waits for a new state object with loading
 * finished. The tests cover text, scope, category and sort filters, sponsored sections across a
 * recreation, paging, and empty and failed searches. They also cover the details sheet with its
 * intents and a search deep link; tests that change or stop the shared server restore it in
 * finally.
 */
package discover

import onboarding.EntryTests
import onboarding.views
import android.widget.TextView
import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.location.Location
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.DetailsBinding
import app.binding.SearchFragmentBinding
import app.binding.SummaryBindingBase
import app.discount.sheet.SalesChannel
import app.discount.sheet.Shop
import app.location.LocationService
import app.location2.ShopDetailsFragment
import app.search.SearchViewModel
import com.google.android.gms.location.LocationServices
import onboarding.EntryTests.idle
import onboarding.EntryTests.waitUntil
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.search.SearchAdapter
import dk.ixlaren.trygoverskud.search.SearchFragment
import dk.ixlaren.trygoverskud.services.deeplink.DeepLinkService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import viewmodel.getService

@RunWith(RobolectricTestRunner::class)
class SearchTabTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = DiscoverFixture.startBackend()
        @AfterClass @JvmStatic fun stop() = DiscoverFixture.stopBackend()
    }

    private lateinit var fragment: SearchFragment
    /**
     * Looked up on every access, so after a recreate it returns the model of whichever fragment
     * the field then holds.
     */
    private val viewModel get() = ViewModelProvider(fragment)[SearchViewModel::class.java]
    /**
     * Throws while there is no state, so it is read only after a search has finished.
     */
    private val results get() = viewModel.searchState.value!!.locations

    /** The user is logged in and the device knows its position (Kongens Nytorv); the Search tab opens. */
    private fun openSearch() {
        EntryTests.logIn()
        // The permission and position must be set before fetchCurrentLocation, and the fragment
        // opens only once a location is known, so the first search already has distances.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        LocationServices.getFusedLocationProviderClient(RuntimeEnvironment.getApplication())
            .setMockLocation(Location("device").apply { latitude = 55.6795; longitude = 12.5850 })
        getService<LocationService>().fetchCurrentLocation()
        waitUntil { getService<LocationService>().locationLiveData.value != null }
        fragment = DiscoverFixture.show(SearchFragment()).second
        // The first search counts as finished only once the sponsored section has also arrived and
        // loading is false.
        waitUntil { viewModel.searchState.value?.sponsoredSection != null && viewModel.loading.value == false }
    }

    private fun searchAgain(change: () -> Unit) {
        val before = viewModel.searchState.value
        change()
        // Identity (!==) rather than equality: a search with equal results still yields a new
        // object, so the wait cannot pass on the old state.
        waitUntil { viewModel.searchState.value != null && viewModel.searchState.value !== before && viewModel.loading.value == false }
    }

    @Test
    fun textScopeCategoryAndSortChangeTheResults() {
        openSearch()
        // The size of the unfiltered first search, used at the end to check that clear brings
        // every result back.
        val everything = results.size
        val binding = DataBindingUtil.getBinding<SearchFragmentBinding>(fragment.requireView())!!

        // Text typed in the search bar is searched on the keyboard's search key.
        searchAgain {
            binding.loadingState.editText.setText("bar")
            binding.loadingState.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        // The query must narrow the list without emptying it, and each hit must contain it,
        // ignoring case, in its name, short description or description; a null field counts as
        // empty.
        assertTrue(results.isNotEmpty() && results.size < everything)
        assertTrue(results.all { listOf(it.name, it.shortDescription, it.description).any { f -> f.orEmpty().lowercase().contains("bar") } })

        // Shops: merchants only, nearest first, each with its distance.
        searchAgain { binding.emptyState.secondCard.performClick() }
        assertTrue(results.all { it.type == SalesChannel.MERCHANT && it.distanceFormatted != null })
        // Metres from the device position to each result. The list equals its sorted copy only
        // when the nearest comes first: 120, 450, 900 passes, 450, 120 fails.
        val metres = results.map { FloatArray(1).also { d -> Location.distanceBetween(55.6795, 12.5850, it.coordinates!!.latitude, it.coordinates!!.longitude, d) }[0] }
        assertEquals(metres.sorted(), metres)

        // Webshops: webshops only.
        searchAgain {
            // The text is cleared before switching scope, so only the webshop scope filters.
            binding.loadingState.editText.setText("")
            binding.emptyState.thirdCard.performClick()
        }
        assertTrue(results.isNotEmpty() && results.all { it.type == SalesChannel.WEBSHOP })

        // The filter sheet: one category and the highest cashback first; clear brings all back.
        searchAgain { binding.emptyState.firstCard.performClick() }
        // The scope was set back to all first; the button named clearButton opens the filter
        // sheet, and idle lets it attach.
        binding.clearButton.performClick()
        idle()
        val sheet = fragment.childFragmentManager.findFragmentByTag(SearchFragment.TAG_FILTER)!!
        val sheetBinding = DataBindingUtil.getBinding<SummaryBindingBase>(sheet.requireView())!!
        // The chip and the footer entry are both picked by position, as the last child; the
        // assertions below show the footer one sorts by highest cashback.
        val chip = sheetBinding.categoryLayout.getChildAt(sheetBinding.categoryLayout.childCount - 1)
        chip.performClick()
        sheetBinding.footerLayout.getChildAt(sheetBinding.footerLayout.childCount - 1).performClick()
        // Read before apply and only checked for non-null at the end.
        val chosen = viewModel.searchFilter.selectedCategories.value
        searchAgain { sheetBinding.actionButton.performClick() }
        val category = results.first().category
        assertTrue(results.all { it.category == category })
        // Descending cashback order, so 10, 5, 5, 2 passes.
        assertEquals(results.map { it.cashbackStandardValue }.sortedByDescending { it }, results.map { it.cashbackStandardValue })

        binding.clearButton.performClick()
        idle()
        // last picks the newest sheet in case an earlier one is still listed under the same tag.
        val again = fragment.childFragmentManager.fragments.last { it.tag == SearchFragment.TAG_FILTER }
        // The cancel button resets categories and sort, so the result count must match the first
        // search again.
        searchAgain { DataBindingUtil.getBinding<SummaryBindingBase>(again.requireView())!!.cancelButton.performClick() }
        assertEquals(everything, results.size)
        assertTrue(chosen != null)
    }

    @Test
    fun withNoQueryTheSponsoredSectionsShowAndFollowTheChosenCategory() {
        openSearch()
        // One suggestion per sponsored category, in the order the server returns.
        assertEquals(listOf("Sponsoreret: Restaurant & café", "Sponsoreret: Mode", "Sponsoreret: Dagligvarer", "Sponsoreret: Elektronik"),
            viewModel.suggestions.value!!.map { it.title })
        val binding = DataBindingUtil.getBinding<SearchFragmentBinding>(fragment.requireView())!!
        idle()
        val section = viewModel.searchState.value!!.sponsoredSection!!
        // The sponsored section in the state is the last of the suggestions.
        assertEquals("Sponsoreret: Elektronik", section.title)
        val row = binding.recyclerView.findViewHolderForAdapterPosition(0) as SearchAdapter.SectionViewHolder
        // The first list row shows that section under the app's own header string instead of its
        // title, with the same locations.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.search_sponsered_header), row.section.title)
        assertTrue(row.section.locations.isNotEmpty() && row.section.locations == section.locations)

        // A category chosen in the filter sheet asks for its sponsored sections by the category's id, also when the
        // screen is made anew (turned) while the sheet is open.
        binding.clearButton.performClick()
        idle()
        // Recreating rebuilds the activity and its fragments while the sheet is open; the restored
        // sheet gets its listeners back from SearchFragment.onCreate, which the apply below relies
        // on.
        DiscoverFixture.controller.recreate()
        idle()
        // The new activity holds exactly one fragment; the field is reassigned so viewModel reads
        // the new model.
        fragment = DiscoverFixture.controller.get().supportFragmentManager.fragments.single() as SearchFragment
        val sheet = DataBindingUtil.getBinding<SummaryBindingBase>(fragment.childFragmentManager.findFragmentByTag(SearchFragment.TAG_FILTER)!!.requireView())!!
        (0 until sheet.categoryLayout.childCount).map { sheet.categoryLayout.getChildAt(it) }
            .first { chip -> views<TextView>(chip).any { it.text.toString() == "Mode" } }.performClick()
        // Applying with only "Mode" chosen must fetch that category's sponsored sections, so the
        // section title changes to match.
        sheet.actionButton.performClick()
        waitUntil { viewModel.searchState.value?.sponsoredSection?.title == "Sponsoreret: Mode" }
    }

    @Test
    fun loadMoreAppendsTheNextPage() {
        // A page size of 10 makes the first page hold ten results, with a load-more row after
        // them.
        DiscoverFixture.server!!.maxPageSize = 10
        try {
            openSearch()
            val first = results.map { it.uuid }
            assertEquals(10, first.size)
            val list = DataBindingUtil.getBinding<SearchFragmentBinding>(fragment.requireView())!!.recyclerView
            // The last adapter position is the load-more row; scrolling there makes the list bind
            // it, so its holder exists.
            val last = list.adapter!!.itemCount - 1
            list.scrollToPosition(last)
            idle()
            val row = list.findViewHolderForAdapterPosition(last) as SearchAdapter.LoadMoreViewHolder
            row.itemView.findViewById<android.view.View>(R.id.actionButton)!!.performClick()
            // A late sponsored-section answer may post the first page again before the next page lands.
            waitUntil { results.size == 20 }
            assertEquals(20, results.size)
            // The first ten keep their order and the next page adds ten new uuids, twenty distinct
            // in all.
            assertEquals(first, results.take(10).map { it.uuid })
            assertEquals(20, results.map { it.uuid }.distinct().size)
        } finally {
            // Restored even on failure so other tests get full pages.
            DiscoverFixture.server!!.maxPageSize = 100
        }
    }

    @Test
    fun noMatchShowsNoRowsAndAFailedSearchShowsItsText() {
        openSearch()
        val binding = DataBindingUtil.getBinding<SearchFragmentBinding>(fragment.requireView())!!
        searchAgain {
            binding.loadingState.editText.setText("zzzz")
            binding.loadingState.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        // A query that matches nothing must leave the list with no rows at all.
        assertEquals(0, binding.recyclerView.adapter!!.itemCount)

        // The server stops between searches, so the next search fails.
        DiscoverFixture.stopBackend()
        try {
            searchAgain { viewModel.performSearch() }
            idle()
            // The failure text shows as a toast, and the state holds no locations.
            assertEquals("Unable to find location", ShadowToast.getTextOfLatestToast())
            assertEquals(0, results.size)
        } finally {
            // Restarted in finally so the class's later tests still reach a server.
            DiscoverFixture.startBackend()
        }
    }

    @Test
    fun aResultOpensItsDetailsWhoseWebDirectionsAndDialStartTheirIntentsAndASearchLinkSearches() {
        openSearch()
        fun details(shop: Shop): DetailsBinding {
            // Posting a shop opens its details sheet. The wait matches the sheet's title to this
            // shop's name, so a sheet left from an earlier shop does not count.
            viewModel.postSearchResult(shop)
            waitUntil { (fragment.childFragmentManager.findFragmentByTag(SearchFragment.TAG_SHOP) as ShopDetailsFragment?)?.view?.let { DataBindingUtil.getBinding<DetailsBinding>(it)?.titleView?.text.toString() == shop.name } == true }
            return DataBindingUtil.getBinding<DetailsBinding>(fragment.childFragmentManager.findFragmentByTag(SearchFragment.TAG_SHOP)!!.requireView())!!
        }
        // A merchant with a phone, so the address, cashback and phone rows all have text.
        val shop = results.first { it.type == SalesChannel.MERCHANT && it.phone != null }
        val binding = details(shop)
        assertEquals(listOf(shop.address, shop.cashbackStandard, shop.phone), listOf(binding.dateView, binding.amountView, binding.footerSubtitle).map { it.text.toString() })
        binding.footerTitle.performClick()
        val directions = shadowOf(fragment.requireActivity()).nextStartedActivity
        // The footer title starts navigation; its URI must begin with the shop's latitude.
        assertTrue(directions.dataString!!.startsWith("google.navigation:q=${shop.coordinates!!.latitude}"))
        binding.footerSubtitle.performClick()
        // The footer subtitle starts a dial intent; its data is decoded before comparing, since
        // characters of the number may be encoded in the URI.
        assertEquals("tel:${shop.phone}", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.let { assertEquals(Intent.ACTION_DIAL, it.action); Uri.decode(it.dataString) })

        // A webshop's web action opens its site in a browser, through the chooser.
        val browser = ComponentName("org.browser", "Browser")
        // An activity with a browsable https filter is registered so the chooser has a target. The
        // intent started is the chooser, and the VIEW intent sits in its EXTRA_INTENT.
        shadowOf(fragment.requireActivity().packageManager).run {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("https") })
        }
        val webshop = results.first { it.type == SalesChannel.WEBSHOP }
        details(webshop).actionButton.performClick()
        val web = shadowOf(fragment.requireActivity()).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // startsWith accepts extra text after the site's URL.
        assertTrue(web.dataString!!.startsWith(webshop.websiteUrl!!))

        // A search link runs its search: webshops with "mode".
        getService<DeepLinkService>().handleDeepLink("https://links.app.example/search?type=webshop&search=mode")
        // The query, finished loading and webshop-only results are awaited together, since an
        // earlier state could meet any one of them alone.
        waitUntil { viewModel.searchFilter.searchQuery.value == "mode" && viewModel.loading.value == false && results.all { it.type == SalesChannel.WEBSHOP } }
        assertTrue(results.isNotEmpty() && results.all { it.name.orEmpty().lowercase().contains("mode") || it.description.orEmpty().lowercase().contains("mode") || it.shortDescription.orEmpty().lowercase().contains("mode") })
    }
}
