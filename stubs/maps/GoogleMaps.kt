// Stand-in for Google Maps (com.google.android.gms.maps: CameraUpdate(Factory), Projection, UiSettings),
// a renderer that needs the Play services runtime. Only the members the app calls. The projection is
// Web Mercator over a viewport of a fixed size in dp, so the visible region follows the camera.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.tan

/** A camera move; [resolve] gives the camera it leads to on a viewport of the given size (dp). */
class CameraUpdate internal constructor(internal val resolve: (widthDp: Float, heightDp: Float, density: Float) -> CameraPosition)

object CameraUpdateFactory {
    @JvmStatic
    fun newCameraPosition(position: CameraPosition) = CameraUpdate { _, _, _ -> position }

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate { _, _, _ -> CameraPosition(latLng, zoom) }

    /** The largest zoom at which [bounds] fits the viewport less [padding] pixels on each side. */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate { w, h, density ->
        val pad = padding / density
        val width = (w - 2 * pad).coerceAtLeast(1f)
        val height = (h - 2 * pad).coerceAtLeast(1f)
        // Bounds whose southwest longitude exceeds the northeast one give a negative span here,
        // which is coerced to 1e-9, so only the latitude span sets the zoom; the real factory
        // treats such bounds as wrapping round the 180th meridian.
        val dx = (Mercator.x(bounds.northeast.longitude) - Mercator.x(bounds.southwest.longitude)).coerceAtLeast(1e-9)
        val dy = (Mercator.y(bounds.southwest.latitude) - Mercator.y(bounds.northeast.latitude)).coerceAtLeast(1e-9)
        val zoom = min(log2(width / (256 * dx)), log2(height / (256 * dy))).toFloat()
        CameraPosition(bounds.center, zoom.coerceIn(Projection.MIN_ZOOM, Projection.MAX_ZOOM))
    }
}

/** Web Mercator in world units 0..1. */
internal object Mercator {
    fun x(longitude: Double) = (longitude + 180.0) / 360.0
    fun y(latitude: Double): Double {
        val rad = Math.toRadians(latitude.coerceIn(-85.0, 85.0))
        return (1.0 - ln(tan(rad) + 1.0 / kotlin.math.cos(rad)) / PI) / 2.0
    }
    fun longitude(x: Double) = x * 360.0 - 180.0
    fun latitude(y: Double) = Math.toDegrees(2.0 * atan(exp(PI * (1.0 - 2.0 * y))) - PI / 2.0)
}

/** Screen ↔ map for one camera on a viewport of widthDp × heightDp. */
class Projection internal constructor(private val camera: CameraPosition, private val widthDp: Float, private val heightDp: Float) {
    private val worldDp get() = 256.0 * Math.pow(2.0, camera.zoom.toDouble())

    private fun at(dxDp: Double, dyDp: Double) = LatLng(
        Mercator.latitude(Mercator.y(camera.target.latitude) + dyDp / worldDp),
        Mercator.longitude(Mercator.x(camera.target.longitude) + dxDp / worldDp)
    )

    /** A point's offset from the top left of the viewport, in dp. */
    fun toScreenDp(point: LatLng): Pair<Double, Double> = Pair(
        (Mercator.x(point.longitude) - Mercator.x(camera.target.longitude)) * worldDp + widthDp / 2,
        (Mercator.y(point.latitude) - Mercator.y(camera.target.latitude)) * worldDp + heightDp / 2
    )

    val visibleRegion: VisibleRegion
        get() {
            val hw = widthDp / 2.0
            val hh = heightDp / 2.0
            val farLeft = at(-hw, -hh)
            val nearRight = at(hw, hh)
            return VisibleRegion(at(-hw, hh), nearRight, farLeft, at(hw, -hh), LatLngBounds(at(-hw, hh), at(hw, -hh)))
        }

    companion object {
        /**
         * Fixed limits here, whereas the real map reports a maximum zoom that depends on map type
         * and location.
         */
        const val MIN_ZOOM = 2f
        const val MAX_ZOOM = 21f
    }
}

class UiSettings {
    /**
     * Only stored here, whereas the real settings show or hide the map's controls.
     */
    var isMapToolbarEnabled = true
    var isMyLocationButtonEnabled = true
}
