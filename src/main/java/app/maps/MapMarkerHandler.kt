/*
 * Places shop markers on a clustered Google Map and gives each one a bubble icon drawn for its
 * category. The constructor hides the toolbar and location button, turns on the my-location layer
 * when permission is granted, and installs the clustering settings. updateMarkers adds a marker
 * for each visible shop that has none yet and starts its icon load. It then reports loading as
 * finished through viewModel.enabled and removes visible markers whose position matches no shop.
 * Icons pass from Glide to an IO coroutine that draws the bubble, then to a main-thread coroutine
 * that caches and applies them.
 */
package app.maps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.location.Location
import android.util.LruCache
import android.view.View
import app.discount.sheet.Shop
import app.discount.sheet.ShopListViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.models.model.LocationCategory
import dk.ixlaren.trygoverskud.utils.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import com.androidmapsextensions.ClusterOptionsProvider
import com.androidmapsextensions.ClusteringSettings
import com.androidmapsextensions.GoogleMap
import com.androidmapsextensions.Marker
import com.androidmapsextensions.MarkerOptions

class MapMarkerHandler(
    private val map: GoogleMap, private val viewModel: ShopListViewModel
) {

    /**
     * Keyed by category, so every marker of one category reuses one descriptor; holds at most 128
     * entries and is written only on the main thread.
     */
    private var iconCache = LruCache<LocationCategory, BitmapDescriptor>(128)
    private var clusteringEnabled: Boolean = viewModel.hasLocationPermission()
    private var brandMarker: View = View.inflate(viewModel.app, R.layout.view_brand_marker, null)

    init {
        map.uiSettings.apply {
            isMapToolbarEnabled = false
            isMyLocationButtonEnabled = false
        }
        refreshClustering()
        addClusterRenderer(ClusterIconProvider(viewModel.app))
    }

    /**
     * Re-reads the permission on every call but only ever switches the my-location layer on, never
     * off.
     */
    private fun refreshClustering() {
        clusteringEnabled = viewModel.hasLocationPermission()
        if (clusteringEnabled) {
            map.isMyLocationEnabled = true
        }
    }

    /**
     * A cache hit shows the marker at once. A miss hides it and shows it only after the icon is
     * applied. Two markers of an uncached category both start a load, because the cache fills only
     * when a load completes.
     */
    private fun loadMarkerIcon(marker: Marker?, shop: Shop) {
        if (marker == null) return

        // Bottom-centre anchor puts the bubble's pointer tip, drawn at the bitmap's bottom edge,
        // on the shop's coordinates.
        marker.setAnchor( 0.5f, 1.0f)

        iconCache.get(shop.category)?.let {
            try {
                marker.setIcon(it)
                marker.setVisible(true)
            } catch (e: NullPointerException) {
                Logger.debug(e, "Failed to set Icon or isVisible, real MarkerOptions is null")
            }
            return
        }

        val imageResource = shop.category.imageResource
        marker.setVisible(false)

        Glide.with(viewModel.app).asBitmap().load(imageResource).listener(object : RequestListener<Bitmap> {
            override fun onResourceReady(
                logoBitmap: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean
            ): Boolean {
                logoBitmap ?: return true

                // Drawing runs off the main thread; returning true tells Glide the resource was
                // consumed here.
                GlobalScope.launch(Dispatchers.IO) {
                    val squareIcon = createMarkerBubble(logoBitmap) ?: return@launch
                    val descriptor = BitmapDescriptorFactory.fromBitmap(squareIcon)

                    // The cache and the marker are touched only on the main thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        descriptor ?: return@launch

                        iconCache.put(shop.category, descriptor)
                        try {
                            marker.setIcon(descriptor)
                            marker.setVisible(true)
                        } catch (e: NullPointerException) {
                            Logger.debug(e, "Failed to set Icon or isVisible, real MarkerOptions is null")
                        }
                    }
                }
                return true
            }

            override fun onLoadFailed(
                e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean
            ): Boolean {
                Logger.debug(e, "Failed to load map icon")
                // Returning false leaves Glide's normal failure handling in place; the marker
                // stays hidden.
                return false
            }
        }).submit()
    }

    /**
     * Markers are added to the map dynamically, a cluster needs at least two markers, and 120.0 is
     * passed as the cluster size.
     */
    private fun addClusterRenderer(renderer: ClusterOptionsProvider) {
        ClusteringSettings().apply {
            addMarkersDynamically(true)
            clusterOptionsProvider(renderer)
            clusterSize(120.0)
            minMarkersCount(2)
        }.also {
            map.setClustering(it)
        }
    }

    private fun distanceMeters(from: LatLng, to: LatLng): Double {
        // Location.distanceBetween writes the distance in metres into results[0].
        val results = FloatArray(1)
        Location.distanceBetween(
            from.latitude,
            from.longitude,
            to.latitude,
            to.longitude,
            results
        )
        return results[0].toDouble()
    }


    // Draws the rounded marker bubble with a pointer at the bottom and the logo centered on it
    private fun createMarkerBubble(bitmap: Bitmap): Bitmap {
        // Square bitmap of mapMarkerSize pixels, so width and height are interchangeable in the
        // rectangle below.
        val size = viewModel.app.resources.getDimensionPixelSize(R.dimen.mapMarkerSize)
        val overlayBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(overlayBitmap)
        val paint = Paint()

        paint.color = Color.parseColor("#2DC07A")

        // Inset 4dp from every edge. For example, with size 96 and 4dp equal to 12px, the body
        // spans 12..84 on both axes.
        val rect = RectF(
            4.0f.dp().toPx(),
            4.0f.dp().toPx(),
            canvas.height - 4.0f.dp().toPx(),
            canvas.width - 4.0f.dp().toPx()
        )

        // Centres the logo with integer division; a logo larger than the canvas gets negative
        // offsets and is clipped.
        val cx = ((canvas.width - bitmap.width) / 2).toFloat()
        val cy = ((canvas.height - bitmap.height) / 2).toFloat()
        val ryh = 32.0f
        val ryl = 32.0f
        val rxh = 32.0f
        val rxl = 32.0f
        // Eight values give an x and a y radius for each corner, all 32 pixels, so every corner
        // rounds equally whatever the density.
        val rad2 = floatArrayOf(rxh, ryh, rxh, ryh, rxl, ryl, rxl, ryl)
        val path = Path()
        path.addRoundRect(rect, rad2, Path.Direction.CW)

        // A 6dp-wide triangle whose base sits on the bubble's bottom edge and whose tip reaches
        // the bitmap's last row.
        val arrowLeft = (canvas.width / 2.0f - 3.dp().toPx()) to canvas.height - 4.0f.dp().toPx()
        val arrowTip = (canvas.width / 2.0f) to canvas.height.toFloat()
        val arrowRight = (canvas.width / 2.0f + 3.dp().toPx()) to canvas.height - 4.0f.dp().toPx()

        val pathArrow = Path()
        pathArrow.fillType = Path.FillType.WINDING
        pathArrow.moveTo(arrowLeft.first, arrowLeft.second)
        pathArrow.lineTo(arrowTip.first, arrowTip.second)
        pathArrow.lineTo(arrowRight.first, arrowRight.second)
        pathArrow.close()

        canvas.drawPath(path, paint)
        canvas.drawPath(pathArrow, paint)
        canvas.drawBitmap(bitmap, cx, cy, paint)
        return overlayBitmap
    }


    private fun animateToBounds(bounds: LatLngBounds, padding: Int) {
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
    }


    fun updateMarkers(locations: List<Shop>) {
        // Bounds are captured once, so shops and markers outside the visible region at call time
        // are left untouched.
        val bounds = map.projection.visibleRegion.latLngBounds

        locations.forEachIndexed { index, shop ->

            val coordinates = shop.coordinates
            if (coordinates != null && bounds.contains(coordinates)) {
                // Matches by shop id with a linear scan, so the cost grows with shops times
                // markers.
                val marker = map.markers.find { marker ->
                    val itemMerchant = marker.getData() as? Shop
                    itemMerchant != null && itemMerchant.id == shop.id
                }

                if (marker == null) {
                    // Every marker joins cluster group 0; the shop is attached after creation
                    // through setData.
                    map.addMarker(MarkerOptions()
                        .clusterGroup(0)
                        .data(null)
                        .position(shop.coordinates)
                        .title(shop.name)
                    ).also { clusterItem ->
                        clusterItem.setData(shop)
                        loadMarkerIcon(clusterItem, shop)
                    }
                }
            }
        }

        // Loading ends once the markers are placed, also when there are none.
        viewModel.enabled.postValue(false)

        // Delete markers
        map.markers.asSequence().flatMap { marker ->
            when {
                !bounds.contains(marker.getPosition()) -> emptyList()
                marker.isCluster() -> marker.getMarkers()
                else -> listOf(marker)
            }
        }.filter { marker ->
            locations.none { shop ->
                marker.getPosition() == shop.coordinates
            }
        }.forEach { marker ->
            marker.remove()
        }

        Logger.log("Markers added, markerCount=" + map.markers.size)
    }

    /**
     * Returns false once the camera zoom has reached the map's maximum zoom. Otherwise it returns
     * true when the distance between the two near corners of the visible region exceeds 50 metres.
     */
    fun shouldExpandCluster(cluster: Marker): Boolean {
        val maxZoom = map.cameraPosition.zoom
        val minimumZoomToFetchMerchants = map.maxZoomLevel
        if (maxZoom >= minimumZoomToFetchMerchants) return false

        val visibleRegion = map.projection.visibleRegion
        val mapHeight = distanceMeters(visibleRegion.nearLeft, visibleRegion.nearRight)

        return (mapHeight > 50.0)
    }


    /**
     * Animates to a box containing every member of the cluster, with padding in pixels; a
     * single-member cluster yields zero-size bounds.
     */
    fun zoomToCluster(cluster: Marker) {
        val clusterItems = LatLngBounds.Builder()
        for (item in cluster.getMarkers()) {
            clusterItems.include(item.getPosition())
        }
        animateToBounds(clusterItems.build(), viewModel.app.resources.getDimensionPixelSize(R.dimen.mapClusterZoomPadding))
    }


    /**
     * Rechecks the permission so the my-location layer appears once it has been granted, then
     * animates to zoom level 15.
     */
    fun moveCameraTo(latLng: LatLng) {
        refreshClustering()
        map.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().target(latLng).zoom(15f).build()))
    }

    companion object
}
