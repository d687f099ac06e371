// Stand-in for Android Maps Extensions (com.androidmapsextensions: GoogleMap, Marker, MarkerOptions,
// ClusteringSettings, ClusterOptionsProvider, ClusterOptions, SupportMapFragment, OnMapReadyCallback),
// which wraps Google Maps and so needs the Play services runtime. Only the members the app calls.
// The map keeps its markers, clusters (a grid of clusterSize dp), camera and info window in memory, so
// the app's logic runs and can be read back; perform*Click are the user's taps on the rendered map.
package com.androidmapsextensions

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlin.math.floor

class MarkerOptions {
    internal var clusterGroup = 0
    internal var data: Any? = null
    internal var position: LatLng? = null
    internal var title: String? = null
    fun clusterGroup(group: Int): MarkerOptions = apply { clusterGroup = group }
    fun data(data: Any?): MarkerOptions = apply { this.data = data }
    fun position(position: LatLng?): MarkerOptions = apply { this.position = position }
    fun title(title: String?): MarkerOptions = apply { this.title = title }
}

class Marker internal constructor(
    private val map: GoogleMap,
    private var position: LatLng,
    val title: String?,
    private var data: Any?,
    internal val clusterGroup: Int,
    private val members: List<Marker>? = null,
) {
    /**
     * Icon and anchor are only stored here and nothing draws them, whereas the real marker is
     * rendered with them.
     */
    private var icon: BitmapDescriptor? = null
    private var anchorU = 0.5f
    private var anchorV = 1f
    var isVisible = true
        private set

    fun getData(): Any? = data
    fun setData(data: Any?) { this.data = data }
    fun getPosition(): LatLng = position
    fun isCluster(): Boolean = members != null

    /** The markers a cluster holds; empty for a plain marker. */
    fun getMarkers(): List<Marker> = members.orEmpty()
    fun setAnchor(u: Float, v: Float) { anchorU = u; anchorV = v }
    fun setIcon(icon: BitmapDescriptor?) { this.icon = icon }
    fun setVisible(visible: Boolean) {
        if (isVisible != visible) { isVisible = visible; map.recluster() }
    }
    fun remove() = map.removeMarker(this)
    fun showInfoWindow() = map.showInfoWindow(this)
    val isInfoWindowShown get() = map.markerShowingInfoWindow === this
}

class ClusterOptions {
    var icon: BitmapDescriptor? = null
        private set
    fun icon(icon: BitmapDescriptor?): ClusterOptions = apply { this.icon = icon }
}

fun interface ClusterOptionsProvider {
    fun getClusterOptions(markers: List<Marker>): ClusterOptions
}

class ClusteringSettings {
    /**
     * Stored but never read here; in the library it makes markers get created only once they come
     * into view.
     */
    internal var addMarkersDynamically = false
    internal var provider: ClusterOptionsProvider? = null
    internal var clusterSize = 180.0
    internal var minMarkersCount = 2
    fun addMarkersDynamically(value: Boolean): ClusteringSettings = apply { addMarkersDynamically = value }
    fun clusterOptionsProvider(provider: ClusterOptionsProvider): ClusteringSettings = apply { this.provider = provider }
    fun clusterSize(size: Double): ClusteringSettings = apply { clusterSize = size }
    fun minMarkersCount(count: Int): ClusteringSettings = apply { minMarkersCount = count }
}

class GoogleMap(private val context: Context) {
    interface InfoWindowAdapter {
        fun getInfoContents(marker: Marker?): View?
        fun getInfoWindow(marker: Marker?): View?
    }
    fun interface OnCameraIdleListener { fun onCameraIdle() }
    fun interface OnMarkerClickListener { fun onMarkerClick(marker: Marker): Boolean }
    fun interface OnInfoWindowClickListener { fun onInfoWindowClick(marker: Marker) }

    /** The viewport, in dp. */
    var widthDp = 360f
    /**
     * Fixed defaults, not the measured size of the fragment's view as on the real map; assign them
     * to match a layout.
     */
    var heightDp = 640f
    private val density get() = context.resources.displayMetrics.density

    val uiSettings = UiSettings()
    var isMyLocationEnabled = false
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), Projection.MIN_ZOOM)
        private set
    val maxZoomLevel get() = Projection.MAX_ZOOM
    val projection get() = Projection(cameraPosition, widthDp, heightDp)

    private val allMarkers = mutableListOf<Marker>()
    private var clusters = listOf<Marker>()
    private var clustering: ClusteringSettings? = null
    private var infoWindowAdapter: InfoWindowAdapter? = null
    private var onCameraIdle: OnCameraIdleListener? = null
    private var onMarkerClick: OnMarkerClickListener? = null
    private var onInfoWindowClick: OnInfoWindowClickListener? = null

    var markerShowingInfoWindow: Marker? = null
        private set

    /** The view the info window adapter gave for the shown info window. */
    var infoWindowView: View? = null
        private set

    /** Every marker added and not removed (not the clusters). */
    val markers: List<Marker> get() = allMarkers.toList()

    /** What is drawn: the clusters and the visible markers that are in no cluster. */
    val displayedMarkers: List<Marker>
        get() = clusters + allMarkers.filter { m -> m.isVisible && clusters.none { c -> c.getMarkers().contains(m) } }

    fun addMarker(options: MarkerOptions): Marker =
        Marker(this, options.position ?: LatLng(0.0, 0.0), options.title, options.data, options.clusterGroup).also {
            allMarkers.add(it)
            recluster()
        }

    internal fun removeMarker(marker: Marker) {
        if (marker.isCluster()) marker.getMarkers().forEach { allMarkers.remove(it) } else allMarkers.remove(marker)
        if (markerShowingInfoWindow === marker) showInfoWindow(null)
        recluster()
    }

    fun setClustering(settings: ClusteringSettings) {
        clustering = settings
        recluster()
    }

    fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) { infoWindowAdapter = adapter }
    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) { onCameraIdle = listener }
    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) { onMarkerClick = listener }
    fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener?) { onInfoWindowClick = listener }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.resolve(widthDp, heightDp, density)
        recluster()
        Handler(Looper.getMainLooper()).post { onCameraIdle?.onCameraIdle() }
    }

    /** The stand-in does not animate: the camera is where the animation ends. */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    internal fun showInfoWindow(marker: Marker?) {
        markerShowingInfoWindow = marker
        // With no adapter, or when both adapter methods give null, no view is made here; the real
        // map then draws its default window showing the title.
        infoWindowView = marker?.let { infoWindowAdapter?.getInfoWindow(it) ?: infoWindowAdapter?.getInfoContents(it) }
    }

    /** A tap on a drawn marker: the listener, or by default the camera centres on it and its info window opens. */
    fun performMarkerClick(marker: Marker) {
        if (onMarkerClick?.onMarkerClick(marker) == true) return
        moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(marker.getPosition(), cameraPosition.zoom))
        marker.showInfoWindow()
    }

    /** A tap on the shown info window. */
    fun performInfoWindowClick() {
        markerShowingInfoWindow?.let { onInfoWindowClick?.onInfoWindowClick(it) }
    }

    internal fun recluster() {
        val settings = clustering
        if (settings == null) { clusters = emptyList(); return }
        val cell = settings.clusterSize
        val projection = projection
        clusters = allMarkers.filter { it.isVisible && it.clusterGroup >= 0 }
            .groupBy { m ->
                val (x, y) = projection.toScreenDp(m.getPosition())
                // Cells are counted from the viewport's top left, so a pan alone can regroup
                // markers; the library's grid is anchored to the world, so only a zoom change
                // regroups them.
                Triple(m.clusterGroup, floor(x / cell).toLong(), floor(y / cell).toLong())
            }.values
            .filter { it.size >= settings.minMarkersCount }
            .map { members ->
                val centre = LatLng(members.sumOf { it.getPosition().latitude } / members.size, members.sumOf { it.getPosition().longitude } / members.size)
                // Without a provider the cluster gets no icon here, whereas the library falls back
                // to its default cluster icons.
                Marker(this, centre, null, null, members[0].clusterGroup, members).also { c ->
                    c.setIcon(settings.provider?.getClusterOptions(members)?.icon)
                }
            }
    }
}

fun interface OnMapReadyCallback {
    fun onMapReady(map: GoogleMap)
}

/** The map's fragment: a plain view the size of the map; the map is handed out once the view exists. */
class SupportMapFragment : Fragment() {
    private var map: GoogleMap? = null
    private val pending = mutableListOf<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).also { map = GoogleMap(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ready = map!!
        pending.forEach { it.onMapReady(ready) }
        pending.clear()
    }

    fun getExtendedMapAsync(callback: OnMapReadyCallback) {
        val ready = map
        if (ready != null && view != null) callback.onMapReady(ready) else pending.add(callback)
    }

    companion object {
        @JvmStatic
        fun newInstance() = SupportMapFragment()
    }
}
