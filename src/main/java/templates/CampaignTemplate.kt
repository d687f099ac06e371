package templates

/**
 * The card size of a campaign section: SMALL rows (item_campaign_small) or LARGE rows
 * (item_campaign_large). The backend sends it lower-cased as the section's "template".
 */
enum class CampaignTemplate {
    SMALL,
    LARGE,
}
