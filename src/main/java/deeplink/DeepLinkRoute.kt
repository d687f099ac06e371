/*
 * Each path string is used as a handler key with DeepLinkService; MainActivity sends search,
 * in-app-search, campaign and location links to tabs.
 */
package deeplink

/**
 * The deep links on links.app.example, by their first path segment.
 */
enum class DeepLinkRoute(val path: String) {
    MY_ACCOUNT("my-account"),
    IN_APP_SEARCH("in-app-search"),
    SEARCH("search"),
    LOCATION("location"),
    CAMPAIGN("campaign")
}
