// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (not served): keeps every logged event in memory,
// so a test can read back what was tracked; the user id is dropped.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.FirebaseApp

class FirebaseAnalytics private constructor() {
    /** Every event logged, in order: name and parameters. */
    val loggedEvents: MutableList<Pair<String, Bundle>> = mutableListOf()

    fun logEvent(name: String, params: Bundle?) {
        synchronized(loggedEvents) { loggedEvents.add(name to Bundle(params ?: Bundle.EMPTY)) }
    }

    /**
     * Ignores the id; Firebase Analytics would attach it to later events.
     */
    fun setUserId(id: String?) {}

    companion object {
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics =
            FirebaseApp.getInstance().component(FirebaseAnalytics::class.java) { FirebaseAnalytics() }
    }
}
