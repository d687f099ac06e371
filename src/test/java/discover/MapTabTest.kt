/*
 * Tests the map tab, both mounted on its own and inside MainActivity's bottom navigation. openMap
 * logs in, grants fine location, fixes the device position at 55.6795, 12.5850 and waits until the
 * locations are loaded and the camera reaches zoom 15. The helpers compare the shops whose markers
 * are on the map with the fragment's ShopListViewModel, whose filteredShops the filter sheet
 * narrows. The MainActivity tests cover the permission request that showing the tab triggers, an
 * interrupted request, and the category filter used right after startup.
 */
package discover

import onboarding.EntryTests
import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import androidx.recyclerview.widget.RecyclerView
import app.location2.LocationListSheet
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.material.bottomnavigation.BottomNavigationView
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.main.MainActivity
import org.robolectric.Robolectric
import app.discount.sheet.LocationMapFragment
import app.discount.sheet.Shop
import app.location.LocationRepositoryService
import app.location2.ShopDetailsFragment
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import onboarding.EntryTests.idle
import onboarding.EntryTests.waitUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import viewmodel.getService
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.PanelBinding
import json.cache.JsonFileCache

@RunWith(RobolectricTestRunner::class)
class MapTabTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = DiscoverFixture.startBackend()
        @AfterClass @JvmStatic fun stop() = DiscoverFixture.stopBackend()
    }

    /** The device reports Kongens Nytorv; the user grants the location permission. */
    private fun openMap(): LocationMapFragment {
        EntryTests.logIn()
        // The permission is granted before the fragment appears, so no request is made and the
        // camera can move straight to the device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        LocationServices.getFusedLocationProviderClient(RuntimeEnvironment.getApplication())
            .setMockLocation(Location("device").apply { latitude = 55.6795; longitude = 12.5850 })
        val (_, fragment) = DiscoverFixture.show(LocationMapFragment.newInstance(false))
        // Zoom 15 is where the camera lands once it is centred on the device, so together these
        // mean data is loaded and the view is settled.
        waitUntil { getService<LocationRepositoryService>().locations.value != null && fragment.map?.cameraPosition?.zoom == 15f }
        return fragment
    }

    /**
     * The map also holds markers whose data is not a Shop; only shop markers are kept.
     */
    private fun LocationMapFragment.shopMarkers() = map!!.markers.filter { it.getData() is Shop }

    private fun LocationMapFragment.shopsInView(): List<Shop> {
        val bounds = map!!.projection.visibleRegion.latLngBounds
        // Keeps the filtered shops whose coordinates fall inside the camera's visible bounds;
        // filteredShops must already hold a value.
        return viewModel().filteredShops.value!!.filter { bounds.contains(it.coordinates) }
    }

    /**
     * Scoped to the fragment, so every call returns the same ShopListViewModel instance.
     */
    private fun LocationMapFragment.viewModel() = androidx.lifecycle.ViewModelProvider(this)[app.discount.sheet.ShopListViewModel::class.java]

    @Test
    fun theMapCentresOnTheUserAndItsMarkersOpenTheirShops() {
        val fragment = openMap()
        val map = fragment.map!!
        assertEquals(LatLng(55.6795, 12.5850), map.cameraPosition.target)
        idle()
        val inView = fragment.shopsInView()
        // Some shops but not all fall in view, so the next check shows markers are limited to the
        // visible region.
        assertTrue(inView.isNotEmpty() && inView.size < getService<LocationRepositoryService>().locations.value!!.size)
        // Ids are sorted on both sides because marker order need not match list order.
        assertEquals(inView.map { it.id }.sorted(), fragment.shopMarkers().map { (it.getData() as Shop).id }.sorted())
        assertTrue(map.markers.none { it.getPosition() == LatLng(0.0, 0.0) })

        // A marker's info window names its shop, and tapping it opens the shop's details.
        val marker = fragment.shopMarkers().first()
        // Clicking the marker opens its info window, which must exist before the info-window
        // click.
        map.performMarkerClick(marker)
        val window = map.infoWindowView!!
        assertEquals((marker.getData() as Shop).name, androidx.databinding.DataBindingUtil.getBinding<app.binding.MapInfoWindowBinding>(window)!!.subtitleView.text.toString())
        map.performInfoWindowClick()
        waitUntil { fragment.childFragmentManager.findFragmentByTag(LocationMapFragment.TAG_SHOP) != null }
        val details = fragment.childFragmentManager.findFragmentByTag(LocationMapFragment.TAG_SHOP) as ShopDetailsFragment
        // The details sheet gets the marker's own Shop as EXTRA_SHOP_DETAILS.
        assertEquals(marker.getData(), details.requireArguments().getParcelable<Shop>("EXTRA_SHOP_DETAILS"))
    }

    @Test
    fun aMinimumCashbackFilterRemovesTheShopsBelowItAndClearBringsThemBack() {
        val fragment = openMap()
        val all = fragment.viewModel().filteredShops.value!!.size
        fragment.openFilter()
        idle()
        val sheet = fragment.childFragmentManager.findFragmentByTag(LocationMapFragment.TAG_FILTER) as app.discount.sheet.CategoryFilterSheet
        val slider = sheet.requireView().findViewById<com.google.android.material.slider.Slider>(dk.ixlaren.trygoverskud.R.id.slider)!!
        // With 5, a shop with no cashbackStandardValue counts as 0.0 and is removed, as is one at
        // 4.5, while one at 5.0 stays.
        slider.value = 5f
        sheet.requireView().findViewById<android.view.View>(dk.ixlaren.trygoverskud.R.id.searchButton)!!.performClick()
        // Filtering is asynchronous, so the test waits for the list to shrink before checking
        // every value.
        waitUntil { fragment.viewModel().filteredShops.value!!.size < all }
        assertTrue(fragment.viewModel().filteredShops.value!!.all { (it.cashbackStandardValue ?: 0.0) >= 5.0 })
        // Markers are redrawn after the list changes, so the looper runs before they are checked.
        idle()
        assertTrue(fragment.shopMarkers().all { ((it.getData() as Shop).cashbackStandardValue ?: 0.0) >= 5.0 })

        fragment.openFilter()
        idle()
        // A second sheet with the same tag is shown, so the last fragment carrying that tag is the
        // one on screen.
        val again = fragment.childFragmentManager.findFragments(LocationMapFragment.TAG_FILTER)
        // The filter button clears the minimum, and the full count returns.
        again.requireView().findViewById<android.view.View>(dk.ixlaren.trygoverskud.R.id.filterButton)!!.performClick()
        waitUntil { fragment.viewModel().filteredShops.value!!.size == all }
    }

    @Test
    fun aClusterZoomsInWhileThatSeparatesItsShopsElseListsThemAndAListedShopOpens() {
        val fragment = openMap()
        val map = fragment.map!!
        // Markers show once their category icon is drawn; zoomed out, nearby shops form clusters.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(55.6795, 12.5850), 12f))
        // Markers appear only once their icons are drawn, so displayedMarkers is polled.
        waitUntil { map.displayedMarkers.any { it.isCluster() } }
        val cluster = map.displayedMarkers.first { it.isCluster() }
        map.performMarkerClick(cluster)
        assertTrue(map.cameraPosition.zoom > 12f)
        // After the click, every shop in the tapped cluster lies within the new visible bounds.
        assertTrue(cluster.getMarkers().all { map.projection.visibleRegion.latLngBounds.contains(it.getPosition()) })

        // Two shops at one address stay one cluster at the closest zoom: it lists them, and a listed shop opens.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(55.690299, 12.629172), map.maxZoomLevel))
        waitUntil { map.displayedMarkers.any { it.isCluster() } }
        val shared = map.displayedMarkers.single { it.isCluster() }
        map.performMarkerClick(shared)
        // Already at maximum zoom, the click leaves the zoom unchanged and opens a list sheet of
        // the cluster's shops instead.
        assertEquals(map.maxZoomLevel, map.cameraPosition.zoom)
        idle()
        val list = fragment.childFragmentManager.findFragmentByTag(LocationMapFragment.TAG_LIST) as LocationListSheet
        val rows = list.requireView().findViewById<RecyclerView>(R.id.list)!!
        assertEquals(2, rows.adapter!!.itemCount)
        // Opens the second listed shop; the check below only asks that it belongs to the tapped
        // cluster.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { fragment.childFragmentManager.findFragmentByTag(LocationMapFragment.TAG_SHOP) != null }
        val shop = fragment.childFragmentManager.findFragmentByTag(LocationMapFragment.TAG_SHOP)!!.requireArguments().getParcelable<Shop>("EXTRA_SHOP_DETAILS")!!
        assertTrue(shared.getMarkers().any { it.getData() == shop })
    }

    private fun startMain(): MainActivity {
        EntryTests.logIn()
        // Builds the full MainActivity with its bottom navigation and first tab.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.showTab(id: Int) {
        // Selecting the navigation item switches the tab; idle lets the resulting fragment work
        // run.
        findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = id
        idle()
    }

    @Test
    fun theLocationIsAskedWhenTheMapTabIsShownAndGrantingItMovesTheCameraToTheDevice() {
        // The mock position is set, but the permission is not granted, so the tab has to ask.
        LocationServices.getFusedLocationProviderClient(RuntimeEnvironment.getApplication())
            .setMockLocation(Location("device").apply { latitude = 55.6795; longitude = 12.5850 })
        val activity = startMain()
        idle()
        // Discover is shown (the map page is built beside it): nothing is asked yet.
        assertNull(shadowOf(activity).lastRequestedPermission)
        activity.showTab(R.id.tab_locations)
        val fragment = activity.supportFragmentManager.fragments.single { it is LocationMapFragment } as LocationMapFragment
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        // Before the grant, the camera is not yet on the device position.
        assertTrue(fragment.map!!.cameraPosition.target != LatLng(55.6795, 12.5850))

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The grant is fed back through the activity, as the platform would, carrying the original
        // request code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitUntil { fragment.map!!.cameraPosition.target == LatLng(55.6795, 12.5850) }
        // The camera lands at zoom 15, the value openMap waits for.
        assertEquals(15f, fragment.map!!.cameraPosition.zoom)
    }

    @Test
    fun switchingTabsWhileTheLocationIsAskedNeitherCrashesNorAsksAgain() {
        val activity = startMain()
        activity.showTab(R.id.tab_locations)
        val request = shadowOf(activity).lastRequestedPermission
        activity.showTab(R.id.tab_search)
        activity.showTab(R.id.tab_discover)
        // Android answers the interrupted request with empty arrays.
        activity.onRequestPermissionsResult(request.requestCode, emptyArray(), IntArray(0))
        idle()
        // assertSame shows no new permission request was made after the empty answer.
        assertSame(request, shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun rightAfterTheStartTheCategoryFilterKeepsTheShopsOfTheChosenCategory() {
        // Location is never granted here; this test checks filtering right after startup, not the
        // camera.
        val activity = startMain()
        // The main thread is busy at the start (no looper run) until the fetched locations are mapped, or 3 s.
        // The cache is written atomically (the old file moved aside first), so a read beside the write may miss it.
        fun cached() = runCatching { getService<JsonFileCache>().load("Locations") }.getOrNull() != null
        val end = System.currentTimeMillis() + 3_000
        // Sleeps instead of running the looper so the main thread stays busy as it is at startup,
        // bounded by 3 seconds.
        while (!cached() && System.currentTimeMillis() < end) Thread.sleep(10)
        // Once the busy window ends, waitUntil keeps waiting in case the cache is still missing.
        waitUntil { cached() }
        activity.showTab(R.id.tab_locations)
        val fragment = activity.supportFragmentManager.fragments.single { it is LocationMapFragment } as LocationMapFragment
        fragment.openFilter()
        idle()
        val sheet = fragment.childFragmentManager.findFragmentByTag(LocationMapFragment.TAG_FILTER)!!
        // Clicks the last category panel in the sheet, picking one category.
        onboarding.allViews(sheet.requireView()).last { DataBindingUtil.getBinding<ViewDataBinding>(it) is PanelBinding }.performClick()
        sheet.requireView().findViewById<android.view.View>(R.id.searchButton)!!.performClick()
        idle()
        val chosen = fragment.viewModel().includedCategories
        val shops = fragment.viewModel().filteredShops.value!!
        assertTrue(shops.isNotEmpty())
        // The filtered shops must cover exactly the chosen categories: none outside them and none
        // missing.
        assertEquals(chosen, shops.map { it.category }.toSet())
    }

    /**
     * Returns the last fragment with the tag and throws if none has it; an earlier sheet with the
     * same tag may still be listed.
     */
    private fun androidx.fragment.app.FragmentManager.findFragments(tag: String) =
        fragments.last { it.tag == tag }
}
