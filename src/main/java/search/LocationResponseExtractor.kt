/*
 * Unwraps a successful per-item location result to its DTO and returns null otherwise, so
 * mapNotNull can drop failed items.
 */
package search

import app.backend.ApiResult2
import dk.ixlaren.trygoverskud.services.backend.models.LocationResponseDto

object LocationResponseExtractor : (ApiResult2<LocationResponseDto>) -> LocationResponseDto? {
    override fun invoke(location: ApiResult2<LocationResponseDto>): LocationResponseDto? {
        return (location as? ApiResult2.Success)?.value
    }
}
