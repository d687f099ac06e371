/*
 * Unwraps a successful campaign section result to its DTO and returns null otherwise, so
 * mapNotNull skips failed sections.
 */
package search

import app.backend.ApiResult2
import dk.ixlaren.trygoverskud.services.backend.models.CampaignSectionDto

object SponsoredSectionExtractor : (ApiResult2<CampaignSectionDto>) -> CampaignSectionDto? {
    override fun invoke(sponsored: ApiResult2<CampaignSectionDto>): CampaignSectionDto? {
        return (sponsored as? ApiResult2.Success)?.value
    }
}
