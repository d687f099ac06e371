/*
 * Holds the mapped shop list as LiveData and the time of the last refresh; callers publish fetched
 * items and mark the refresh themselves.
 */
package app.location

import androidx.lifecycle.MutableLiveData
import app.discount.sheet.Shop
import dk.ixlaren.trygoverskud.services.backend.models.LocationResponseDto
import java.time.Instant
import java.util.concurrent.TimeUnit
import location.mapper.LocationMapper
import viewmodel.BaseService

/** The merchants around the user (list and map), as fetched by DataFetchService; refreshed at most every 30 minutes. */
class LocationRepositoryService(private val mapper: LocationMapper) : BaseService() {
    val locations = MutableLiveData<List<Shop>>()
    private var lastRefreshMillis = 0L

    fun publishLocations(items: List<LocationResponseDto>) {
        // postValue lets a background thread publish; items the mapper turns into null are
        // dropped.
        locations.postValue(items.mapNotNull { mapper.toLocation(it) })
    }

    /**
     * With no refresh recorded yet the timestamp is 0, so the first check is always due.
     */
    fun isRefreshDue(): Boolean = lastRefreshMillis + TimeUnit.MINUTES.toMillis(30) < Instant.now().toEpochMilli()

    fun markRefreshed() {
        lastRefreshMillis = Instant.now().toEpochMilli()
    }
}
