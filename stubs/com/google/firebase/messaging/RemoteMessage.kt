// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Messaging, see FirebaseMessagingService):
// reads the FCM wire keys of a message bundle ("gcm.notification.*", "collapse_key", "from", "google.*").
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {
    /** The data payload: every key that is not one of FCM's own. */
    val data: Map<String, String>
        get() = bundle.keySet()
            .filter { !it.startsWith("google.") && !it.startsWith("gcm.") && it !in setOf("from", "collapse_key", "message_type") }
            .associateWith { bundle.get(it).toString() }

    val collapseKey: String? get() = bundle.getString("collapse_key")

    /** Present when the message carries a notification payload. */
    val notification: Notification?
        get() = if (bundle.keySet().any { it.startsWith("gcm.notification.") || it.startsWith("gcm.n.") }) Notification(bundle) else null

    class Notification internal constructor(bundle: Bundle) {
        /**
         * Only the gcm.notification. keys are read, whereas the real class also reads gcm.n.
         * forms. A message that uses those gets null fields here.
         */
        val title: String? = bundle.getString("gcm.notification.title")
        val body: String? = bundle.getString("gcm.notification.body")
        val clickAction: String? = bundle.getString("gcm.notification.click_action")
    }
}
