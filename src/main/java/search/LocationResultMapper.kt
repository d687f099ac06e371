/*
 * Maps a whole locations API response to the search results view model by passing its body to the
 * location mapper; search applies it through Result.map on success.
 */
package search

import app.search.LocationSearchResultsViewModel
import app.backend.ApiResponse
import dk.ixlaren.trygoverskud.services.backend.models.LocationsResponseDto
import location.mapper.LocationMapper

class LocationResultMapper(private val mapper: LocationMapper) : (ApiResponse<LocationsResponseDto>) -> LocationSearchResultsViewModel {
    override fun invoke(response: ApiResponse<LocationsResponseDto>): LocationSearchResultsViewModel {
        return mapper.toLocationList(response.body)
    }
}
