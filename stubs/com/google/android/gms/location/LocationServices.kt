// Stand-in for Play services location (com.google.android.gms.location, not served: it needs Google Play services
// and a device): the fused client answers with the last location set through setMockLocation, or none.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = FusedLocationProviderClient()
}

class FusedLocationProviderClient internal constructor() {
    val lastLocation: Task<Location?>
        get() = Tasks.forResult(mockLocation)

    /**
     * Stores the location for every client; unlike Play services, mock mode need not be enabled
     * first.
     */
    fun setMockLocation(location: Location): Task<Void> {
        mockLocation = location
        return Tasks.forResult(null)
    }

    private companion object {
        @Volatile
        var mockLocation: Location? = null
    }
}
