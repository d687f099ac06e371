// Stand-in for com.google.firebase.messaging.FirebaseMessaging (needs Google Play services): the registration
// token is made once and kept in the app's preferences until deleted; topic subscriptions are kept in memory.
package com.google.firebase.messaging

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseMessaging private constructor(context: Context) {
    private val preferences = context.getSharedPreferences("firebase-messaging", Context.MODE_PRIVATE)
    val subscribedTopics: MutableSet<String> = java.util.Collections.synchronizedSet(linkedSetOf())

    val token: Task<String>
        get() {
            val stored = preferences.getString("token", null)
            // A random UUID, not a token issued by FCM as in the real SDK, and no server ever sees
            // it.
            val token = stored ?: UUID.randomUUID().toString().also { preferences.edit().putString("token", it).apply() }
            return Tasks.forResult(token)
        }

    fun deleteToken(): Task<Void> {
        preferences.edit().remove("token").apply()
        return Tasks.forResult(null)
    }

    /**
     * Only records the topic here, whereas the real call registers the subscription with FCM.
     */
    fun subscribeToTopic(topic: String): Task<Void> {
        subscribedTopics.add(topic)
        return Tasks.forResult(null)
    }

    fun unsubscribeFromTopic(topic: String): Task<Void> {
        subscribedTopics.remove(topic)
        return Tasks.forResult(null)
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseMessaging = FirebaseApp.getInstance().component(FirebaseMessaging::class.java) {
            FirebaseMessaging(it.applicationContext)
        }
    }
}
