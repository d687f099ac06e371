/*
 * Maps campaigns and shops onto one row shape, so a row binding reads id, title, image and
 * subtitle without knowing which model it wraps.
 */
package app.campaign.ui

import app.discount.sheet.Shop
import campaigns.CampaignViewModel
import dk.ixlaren.trygoverskud.services.backend.enums.CampaignSectionTemplate as CampaignTemplate

sealed class ListItem {
  abstract val id: String
  abstract val title: String
  abstract val imageUrl: String
  abstract val subtitle: String

  data class CampaignItem(
    val campaign: CampaignViewModel,
    val template: CampaignTemplate,
  ) : ListItem() {
    override val id: String
      get() = campaign.uuid
    override val title: String
      get() = campaign.name
    override val imageUrl: String
      get() = when (template) {
        CampaignTemplate.LARGE -> campaign.featuredImageUrl
        CampaignTemplate.SMALL -> campaign.bannerImageUrl
      }
    override val subtitle: String
      get() = campaign.shortDescription
  }

  data class LocationItem(
    val location: Shop,
  ) : ListItem() {
    override val id: String
      get() = location.id
    override val title: String
      get() = location.shortDescription
    override val imageUrl: String
      get() = location.heroImageUrl ?: ""
    override val subtitle: String
      get() = location.name
  }
}
