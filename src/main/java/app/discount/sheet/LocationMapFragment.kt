/*
 * Builds the map screen: it inflates the layout and its toolbar, adds or reuses a child map
 * fragment, and wires markers, the filter, list and details sheets to ShopListViewModel. The map
 * arrives asynchronously, so everything that needs it, the marker handler and the shop and
 * location observers, is set up in onMapReady. The sheets report back through listeners that
 * update the view model and dismiss the sheet.
 */
package app.discount.sheet

import analytics.AnalyticsScreen
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.FragmentHostBinding
import app.binding.ToolbarFrameBinding
import app.location2.CustomLocationInfoWindowAdapter
import app.location2.LocationListSheet
import app.location2.ShopDetailsFragment
import app.maps.MapMarkerHandler
import com.androidmapsextensions.GoogleMap
import com.androidmapsextensions.Marker
import com.androidmapsextensions.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.utils.trackScreen
import notifications.PermissionListener

/**
 * The Map tab: the shops of LocationRepositoryService as markers (clustered) on a map, each
 * opening its info window and then its details; the filter sheet (minimum cashback, categories);
 * the user's position (permission, camera, distances).
 */
class LocationMapFragment : Fragment() {
    private val viewModel: ShopListViewModel by viewModels()
    private lateinit var binding: FragmentHostBinding
    private lateinit var toolbarBinding: ToolbarFrameBinding
    private lateinit var infoWindowAdapter: CustomLocationInfoWindowAdapter
    /**
     * Null until getExtendedMapAsync delivers the map; only this class sets it.
     */
    var map: GoogleMap? = null
        private set
    private var locationRequested = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_discount_map, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // The toolbar is inflated straight into contentFrame (attach true), so it needs no
        // separate adding.
        toolbarBinding = DataBindingUtil.inflate(inflater, R.layout.view_discount_toolbar, binding.contentFrame, true)
        toolbarBinding.lifecycleOwner = viewLifecycleOwner
        toolbarBinding.toolbar.inflateMenu(R.menu.menu_discount_map)
        toolbarBinding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_map_filter -> openFilter()
                R.id.action_map_my_location -> requestLocation()
            }
            true
        }
        // requireArguments throws if the fragment was made without newInstance, which always sets
        // this flag.
        binding.closeButton.isVisible = requireArguments().getBoolean(EXTRA_SHOW_NAVIGATION)
        binding.closeButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // After a configuration change the child fragment manager has already restored the map
        // fragment, so it is reused rather than added a second time; commitNow adds a new one at
        // once.
        val mapFragment = childFragmentManager.findFragmentById(R.id.content) as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also {
                childFragmentManager.beginTransaction().replace(R.id.content, it).commitNow()
            }
        mapFragment.getExtendedMapAsync { onMapReady(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // selectedShop replays its value when the view is recreated. An existing details sheet
        // found by tag is therefore reused and only given a fresh dismiss listener, and a new
        // sheet is shown only when none exists.
        viewModel.selectedShop.observe(viewLifecycleOwner) { shop ->
            shop ?: return@observe
            val existing = childFragmentManager.findFragmentByTag(TAG_SHOP) as? ShopDetailsFragment
            val sheet = existing ?: ShopDetailsFragment.newInstance(shop, AnalyticsScreen.MAP_LOCATION_DETAILS)
            sheet.setDismissListener {
                if (sheet.isAdded) sheet.dismissAllowingStateLoss()
                // Clearing the selection stops the replay from reopening the sheet and lets the
                // same shop be chosen again.
                viewModel.clearSelectedShop()
            }
            if (existing == null) sheet.show(childFragmentManager, TAG_SHOP)
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen(AnalyticsScreen.LOCATIONS)
        // Resumed only while its tab is shown; asked once, so the permission dialog's return does not ask again.
        if (!locationRequested) {
            locationRequested = true
            requestLocation()
        }
    }

    private fun onMapReady(map: GoogleMap) {
        this.map = map
        val handler = MapMarkerHandler(map, viewModel)
        infoWindowAdapter = CustomLocationInfoWindowAdapter(requireContext())
        map.setInfoWindowAdapter(infoWindowAdapter)
        // Each time the camera stops, the markers are rebuilt from the current filtered shops, or
        // from an empty list when none have arrived.
        map.setOnCameraIdleListener { handler.updateMarkers(viewModel.filteredShops.value ?: emptyList()) }
        map.setOnMarkerClickListener { marker -> onMarkerClick(handler, marker) }
        map.setOnInfoWindowClickListener { marker -> (marker.getData() as? Shop)?.let { viewModel.selectShop(it) } }

        // Registered only once the map exists. A new shop list redraws the markers and a new
        // position moves the camera. Either one recomputes distances using the other's latest
        // value, so their arrival order does not matter, and a missing position passes null to
        // updateDistances.
        viewModel.filteredShops.observe(viewLifecycleOwner) { shops ->
            handler.updateMarkers(shops ?: emptyList())
            viewModel.updateDistances(shops ?: emptyList(), viewModel.userLocation.value?.toLocation())
        }
        viewModel.userLocation.observe(viewLifecycleOwner) { latLng ->
            latLng ?: return@observe
            handler.moveCameraTo(latLng)
            viewModel.updateDistances(viewModel.filteredShops.value ?: emptyList(), latLng.toLocation())
        }
    }

    /** A cluster zooms in while that still separates its shops, else lists them; a shop shows its info window. */
    private fun onMarkerClick(handler: MapMarkerHandler, marker: Marker): Boolean {
        if (marker.isCluster()) {
            if (handler.shouldExpandCluster(marker)) {
                handler.zoomToCluster(marker)
            } else {
                // Members whose data is not a Shop are dropped from the list.
                showList(marker.getMarkers().mapNotNull { it.getData() as? Shop })
            }
            return true
        }
        // After the image loads, an info window that is still open is shown again so it redraws.
        // Returning false leaves the map's default click handling, which opens the info window.
        infoWindowAdapter.loadImg(marker) { if (marker.isInfoWindowShown) marker.showInfoWindow() }
        return false
    }

    private fun showList(shops: List<Shop>) {
        val sheet = LocationListSheet.newInstance(shops)
        // Both listeners dismiss with state loss allowed, so a tap arriving after the state was
        // saved does not throw.
        sheet.setOnCloseListener { sheet.dismissAllowingStateLoss() }
        sheet.setOnSelectListener { shop ->
            sheet.dismissAllowingStateLoss()
            viewModel.selectShop(shop)
        }
        sheet.show(childFragmentManager, TAG_LIST)
    }

    fun openFilter() {
        val sheet = CategoryFilterSheet.newInstance(viewModel.minCashback, viewModel.includedCategories)
        sheet.setOnApplyListener { minimum, categories ->
            viewModel.setFilter(minimum, categories)
            sheet.dismissAllowingStateLoss()
        }
        sheet.setOnClearListener {
            // Clearing resets the filter to a zero minimum and an empty category set.
            viewModel.setFilter(0, emptySet())
            sheet.dismissAllowingStateLoss()
        }
        sheet.show(childFragmentManager, TAG_FILTER)
    }

    /** Asks for the location permission; once granted the device position is fetched and the camera follows it. */
    fun requestLocation() {
        val locationService = viewModel.locationProvider
        locationService.checkLocationPermission(requireActivity(), object : PermissionListener {
            override fun onGranted() {
                locationService.fetchCurrentLocation()
            }
        })
    }

    /**
     * The provider name given to Location is only a label; the latitude and longitude are copied
     * over.
     */
    private fun LatLng.toLocation() = Location("map").also {
        it.latitude = latitude
        it.longitude = longitude
    }

    companion object {
        private const val EXTRA_SHOW_NAVIGATION = "EXTRA_SHOW_NAVIGATION"
        const val TAG_SHOP = "shop_details"
        const val TAG_LIST = "location_list"
        const val TAG_FILTER = "location_filter"

        fun newInstance(showNavigation: Boolean) = LocationMapFragment().apply {
            arguments = Bundle().apply { putBoolean(EXTRA_SHOW_NAVIGATION, showNavigation) }
        }
    }
}
