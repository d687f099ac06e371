/*
 * MainActivity registers the travel host as a handler key and opens the travel tab's web view for
 * it.
 */
package deeplink

/**
 * Deep links recognised by their host rather than by a path on links.app.example.
 */
enum class DeepLinkTrigger(val host: String) {
    TRAVEL("travel.app.example")
}
