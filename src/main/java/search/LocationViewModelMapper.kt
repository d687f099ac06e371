/*
 * Converts one location DTO into the shop view model through the location mapper; publishSections
 * applies it to each successfully parsed sponsored location.
 */
package search

import dk.ixlaren.trygoverskud.services.backend.models.LocationResponseDto
import location.mapper.LocationMapper
import app.discount.sheet.Shop as LocationViewModel

class LocationViewModelMapper(private val mapper: LocationMapper) : (LocationResponseDto) -> LocationViewModel {
    override fun invoke(responseDto: LocationResponseDto): LocationViewModel {
        return mapper.toLocation(responseDto)
    }
}
