package dk.ixlaren.trygoverskud.services.backend.enums

/** Kind of a campaign section (lower-case name in JSON); names the app does not know read as UNKNOWN. */
enum class CampaignSectionType { CAMPAIGNS, LOCATIONS, MIXED, UNKNOWN }
