// Stand-in for Google Maps' model types (com.google.android.gms.maps.model: LatLng, LatLngBounds,
// CameraPosition, VisibleRegion, BitmapDescriptor(Factory)), which need the Play services runtime.
// Only the members the app calls; the values are plain data so the app's logic runs and can be read back.
package com.google.android.gms.maps.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

/**
 * Values are kept as given, whereas the real LatLng clamps latitude to -90..90 and wraps longitude
 * into -180..180.
 */
class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double) : Parcelable {
    override fun equals(other: Any?) = other is LatLng && other.latitude == latitude && other.longitude == longitude
    override fun hashCode() = latitude.hashCode() * 31 + longitude.hashCode()
    override fun toString() = "lat/lng: ($latitude,$longitude)"
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LatLng> {
            override fun createFromParcel(source: Parcel) = LatLng(source.readDouble(), source.readDouble())
            override fun newArray(size: Int) = arrayOfNulls<LatLng>(size)
        }
    }
}

class LatLngBounds(@JvmField val southwest: LatLng, @JvmField val northeast: LatLng) {
    /**
     * This checks a plain longitude range, so bounds whose southwest longitude exceeds the
     * northeast one contain no point; the real class treats them as crossing the 180th meridian.
     */
    fun contains(point: LatLng?): Boolean = point != null &&
        point.latitude in southwest.latitude..northeast.latitude &&
        point.longitude in southwest.longitude..northeast.longitude

    val center: LatLng
        get() = LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2)

    override fun toString() = "LatLngBounds{southwest=$southwest, northeast=$northeast}"

    class Builder {
        private val points = mutableListOf<LatLng>()
        fun include(point: LatLng): Builder = apply { points.add(point) }
        fun build(): LatLngBounds {
            check(points.isNotEmpty()) { "no included points" }
            return LatLngBounds(
                LatLng(points.minOf { it.latitude }, points.minOf { it.longitude }),
                LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude })
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float) {
    override fun toString() = "CameraPosition{target=$target, zoom=$zoom}"

    class Builder {
        private var target = LatLng(0.0, 0.0)
        private var zoom = 0f
        fun target(target: LatLng): Builder = apply { this.target = target }
        fun zoom(zoom: Float): Builder = apply { this.zoom = zoom }
        fun build() = CameraPosition(target, zoom)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class VisibleRegion(
    @JvmField val nearLeft: LatLng,
    @JvmField val nearRight: LatLng,
    @JvmField val farLeft: LatLng,
    @JvmField val farRight: LatLng,
    @JvmField val latLngBounds: LatLngBounds,
)

/** The image of a marker. */
class BitmapDescriptor internal constructor(val bitmap: Bitmap?)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(image: Bitmap): BitmapDescriptor = BitmapDescriptor(image)
}
