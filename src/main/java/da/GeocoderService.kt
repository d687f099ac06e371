/*
 * Runs the blocking platform geocoder on the IO dispatcher and maps its first result to a LatLng.
 */
package da

import android.content.Context
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import viewmodel.BaseService

/**
 * Turns an address (e.g. "8000, Denmark") into a position with the platform geocoder; null when
 * the geocoder is missing, fails or knows no such address.
 */
class GeocoderService(private val context: Context) : BaseService() {

    @Suppress("DEPRECATION")
    suspend fun getLatLngFromAddress(address: String): LatLng? = withContext(Dispatchers.IO) {
        // Some devices have no geocoder backend; then the answer is null without trying.
        if (!Geocoder.isPresent()) return@withContext null
        try {
            // Only one result is asked for; an empty or null list gives null.
            Geocoder(context, Locale.getDefault()).getFromLocationName(address, 1)
                ?.firstOrNull()
                ?.let { LatLng(it.latitude, it.longitude) }
        } catch (e: Exception) {
            // Errors such as a network failure are logged and turned into null.
            Logger.warn(e, "Geocoding failed for $address")
            null
        }
    }
}
