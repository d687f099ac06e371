package app.messaging

/**
 * A received push message: the notification's title and body, its click action, the data payload
 * (given to the opened screen as intent extras) and the collapse key.
 */
data class PushMessage(
    val title: String?,
    val body: String?,
    val action: String?,
    val data: Map<String, String>,
    val collapseKey: String?
)
