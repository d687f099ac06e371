package dk.ixlaren.trygoverskud.services.backend.enums

/** Card size of a campaign section ("small" | "large" in JSON, see CampaignSectionTemplateAdapter). */
enum class CampaignSectionTemplate { SMALL, LARGE }
