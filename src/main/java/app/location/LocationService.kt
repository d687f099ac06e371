/*
 * Keeps a live map position for observers and looks up shops by id. start() triggers a lookup that
 * reads the fused provider's last known location when fine location is granted; otherwise, or when
 * no cached fix exists, it geocodes the profile postcode. checkLocationPermission stores the
 * listener and asks the activity for missing permissions. The activity must pass its permission
 * result to onRequestPermissionsResult, which notifies that listener and, on grant, fetches the
 * location again.
 */
package app.location

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.backend.ApiResult2
import app.backend.BackendService
import app.discount.sheet.Shop
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task as ResultTask
import da.GeocoderService
import dk.ixlaren.trygoverskud.MainApplication
import profile.ProfileService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import location.mapper.LocationMapper
import com.google.android.gms.location.LocationServices as LocationClients
import logging.Logger
import notifications.PermissionListener
import result.Result
import viewmodel.BaseService

class LocationService (
    private val geocoderService: GeocoderService,
    private val profileService: ProfileService,
    private val backendService: BackendService,
    private val viewModelFactoryService: LocationMapper
) : BaseService() {

    /**
     * Created lazily on first fetch, from the application instance rather than an activity.
     */
    private val locationClient by lazy { LocationClients.getFusedLocationProviderClient(MainApplication.instance) }
    /**
     * Replaced on each permission check so the later permission result reaches the listener that
     * asked.
     */
    private var permissionCallback: PermissionListener? = null

    /**
     * Starts null; it is set directly from the location task's listener and posted from the
     * background coroutine in the postcode fallback.
     */
    val locationLiveData = MutableLiveData<LatLng?>(null)

    /**
     * Results arriving under any other request code are ignored in onRequestPermissionsResult.
     */
    private val permissionRequestCode = 2223
    private val requestedPermissions: ArrayList<String> = arrayListOf()

    override fun start() {
        this.fetchCurrentLocation()
    }

    suspend fun getLocation(locationId: String): Shop? {
        // There are two failure layers: the transport Result and the API body's ApiResult2. Either
        // error yields null, so callers cannot tell a missing shop from a network failure.
        return when (val response = backendService.getLocation(locationId)) {
            is Result.Success -> {
                when (val locationResult = response.value.body.data) {
                    is ApiResult2.Success -> {
                        viewModelFactoryService.toLocation(locationResult.value)
                    }

                    is ApiResult2.Error -> {
                        null
                    }
                }
            }
            is Result.Failure -> {
                null
            }
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        Logger.log(grantResults.firstOrNull().toString() + " " + grantResults)
        // An interrupted request answers with empty arrays: no outcome to report.
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty()) {
            // Only the first entry is checked, because fine location is the only permission
            // requested.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionCallback?.onGranted()
                // Fetching again after the grant lets the position move from the postcode estimate
                // to the device position.
                this.fetchCurrentLocation()
            } else {
                permissionCallback?.onDenied()
            }
        }
    }

    suspend fun getLatLngFromPostcode(): LatLng? {
        val userProfile = profileService.profileLiveData.value
        // With no profile loaded or no postcode, no geocoding happens and null is returned. A
        // postcode of 8000 becomes the query "8000, Denmark".
        return userProfile?.postcode?.let { postcode ->
            geocoderService.getLatLngFromAddress("$postcode, $FALLBACK_COUNTRY")
        }
    }

    fun checkLocationPermission(activity: Activity, permissionCallback: PermissionListener) {
        val permissions: Array<String> = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
        // The list is cleared so permissions found missing in an earlier check are not requested
        // again.
        this.requestedPermissions.clear()
        this.permissionCallback = permissionCallback
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                this.requestedPermissions.add(permission)
            }
        }
        // When everything is already granted, the listener is told synchronously, no dialog is
        // shown and no fetch starts here.
        if (requestedPermissions.size > 0) {
            this.requestLocationPermissions(activity, requestedPermissions)
        } else {
            permissionCallback.onGranted()
        }
    }

    private fun requestLocationPermissions(activity: Activity, permissions: List<String>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(
                permissions.toTypedArray(),
                permissionRequestCode
            )
        }
    }

    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            MainApplication.instance,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun fetchCurrentLocation() {
        when(hasLocationPermission()) {
            // lastLocation only returns a cached fix, which can be null on a device that has none
            // yet.
            true -> locationClient.lastLocation.addOnCompleteListener { @Suppress("UNCHECKED_CAST") onLocationResult(it as ResultTask<Location>) }
            false -> {
                this.updateLocationFromPostalCode()
            }
        }
    }

    private fun onLocationResult(task: ResultTask<Location>) {
        // A failed task and an empty cached fix are both sent to the postcode fallback.
        if (task.isSuccessful && task.result != null) {
            this.locationLiveData.value = LatLng(task.result.latitude, task.result.longitude)
        } else {
            this.updateLocationFromPostalCode()
        }
    }

    // Falls back to the position of the profile's postcode when no device location is available.
    private fun updateLocationFromPostalCode() {
        GlobalScope.launch {
            // If the postcode gives no position, the current live value is left unchanged.
            val location = getLatLngFromPostcode() ?: return@launch
            this@LocationService.locationLiveData.postValue(location)
        }
    }

    companion object {
        /**
         * This is appended to the postcode so the geocoder searches within that country.
         */
        const val FALLBACK_COUNTRY = "Denmark"
    }
}
