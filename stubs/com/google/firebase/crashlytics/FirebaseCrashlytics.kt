// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (not served): keeps recorded exceptions and custom
// keys in memory instead of sending crash reports.
package com.google.firebase.crashlytics

import com.google.firebase.FirebaseApp

class FirebaseCrashlytics private constructor() {
    val recordedExceptions: MutableList<Throwable> = mutableListOf()
    val customKeys: MutableMap<String, String> = linkedMapOf()

    fun recordException(throwable: Throwable) {
        synchronized(recordedExceptions) { recordedExceptions.add(throwable) }
    }

    /**
     * Only String values here; the real class also takes boolean and numeric values.
     */
    fun setCustomKey(key: String, value: String) {
        synchronized(customKeys) { customKeys[key] = value }
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseCrashlytics =
            FirebaseApp.getInstance().component(FirebaseCrashlytics::class.java) { FirebaseCrashlytics() }
    }
}
